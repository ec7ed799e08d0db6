/*
 * Stateless singleton OnSubscribe that signals nothing; DeviceGroup.queryRegisterFor seeds its
 * merge of the selected bulbs' replies with it.
 */
package com.brimedor.smartbulb2.device;

import rx.Observable;

final class RegisterQueryAction implements Observable.OnSubscribe {
    private static final RegisterQueryAction INSTANCE = new RegisterQueryAction();

    private RegisterQueryAction() {
    }

    public static Observable.OnSubscribe instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Emits nothing.
    }
}
