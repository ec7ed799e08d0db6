/*
 * One shared OnSubscribe whose call does nothing with the subscriber, leaving any Observable
 * created from it silent and never terminating.
 */
package com.brimedor.smartbulb2.device;

import rx.Observable;

final class GroupMoodAction implements Observable.OnSubscribe {

    private static final GroupMoodAction INSTANCE = new GroupMoodAction();

    private GroupMoodAction() {

    }

    public static Observable.OnSubscribe getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Emits nothing.
    }

}
