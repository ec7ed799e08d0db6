/*
 * Stateless singleton OnSubscribe that signals nothing; DeviceGroup.setClock starts from it and
 * merges each member's clock-setting Observable onto it.
 */
package com.brimedor.smartbulb2.device;

import rx.Observable;

final class ClockQueryAction implements Observable.OnSubscribe {
    private static final ClockQueryAction INSTANCE = new ClockQueryAction();

    private ClockQueryAction() {
    }

    public static Observable.OnSubscribe instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Emits nothing.
    }
}
