/*
 * Singleton OnSubscribe that signals nothing, so an Observable built from getInstance() never
 * emits, completes or fails for subscribers.
 */
package com.brimedor.smartbulb2.device;

import rx.Observable;

final class GroupStatusAction implements Observable.OnSubscribe {

    private static final GroupStatusAction INSTANCE = new GroupStatusAction();

    private GroupStatusAction() {

    }

    public static Observable.OnSubscribe getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Emits nothing.
    }

}
