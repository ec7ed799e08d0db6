/*
 * Singleton OnSubscribe whose call ignores the subscriber, so an Observable created from
 * getInstance() never emits, completes or errors.
 */
package com.brimedor.smartbulb2.device;

import rx.Observable;

final class GroupDetailsAction implements Observable.OnSubscribe {

    private static final GroupDetailsAction INSTANCE = new GroupDetailsAction();

    private GroupDetailsAction() {

    }

    public static Observable.OnSubscribe getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Emits nothing.
    }

}
