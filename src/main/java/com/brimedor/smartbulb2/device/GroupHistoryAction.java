/*
 * Singleton OnSubscribe with an empty call; an Observable created from getInstance() emits no
 * items, no completion and no error.
 */
package com.brimedor.smartbulb2.device;

import rx.Observable;

final class GroupHistoryAction implements Observable.OnSubscribe {

    private static final GroupHistoryAction INSTANCE = new GroupHistoryAction();

    private GroupHistoryAction() {

    }

    public static Observable.OnSubscribe getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Emits nothing.
    }

}
