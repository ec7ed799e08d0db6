/*
 * Stateless singleton OnSubscribe that signals nothing; DeviceGroup.queryDetailsFor seeds its
 * merge of the selected bulbs' replies with it.
 */
package com.brimedor.smartbulb2.device;

import rx.Observable;

final class GroupQueryAction implements Observable.OnSubscribe {
    private static final GroupQueryAction INSTANCE = new GroupQueryAction();

    private GroupQueryAction() {
    }

    public static Observable.OnSubscribe instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Emits nothing.
    }
}
