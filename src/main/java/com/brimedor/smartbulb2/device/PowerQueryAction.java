/*
 * Stateless singleton OnSubscribe that signals nothing; DeviceGroup.queryClock seeds its merge of
 * every member's replies with it.
 */
package com.brimedor.smartbulb2.device;

import rx.Observable;

final class PowerQueryAction implements Observable.OnSubscribe {
    private static final PowerQueryAction INSTANCE = new PowerQueryAction();

    private PowerQueryAction() {
    }

    public static Observable.OnSubscribe instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Emits nothing.
    }
}
