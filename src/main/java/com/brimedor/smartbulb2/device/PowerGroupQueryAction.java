/*
 * Stateless singleton OnSubscribe that signals nothing; DeviceGroup.queryPowerGroupFor seeds its
 * merge of the selected bulbs' power replies with it.
 */
package com.brimedor.smartbulb2.device;

import rx.Observable;

final class PowerGroupQueryAction implements Observable.OnSubscribe {
    private static final PowerGroupQueryAction INSTANCE = new PowerGroupQueryAction();

    private PowerGroupQueryAction() {
    }

    public static Observable.OnSubscribe instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Emits nothing.
    }
}
