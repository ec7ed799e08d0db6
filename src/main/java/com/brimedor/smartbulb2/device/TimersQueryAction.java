/*
 * Stateless singleton OnSubscribe that signals nothing; DeviceGroup.setTimersFor seeds its merge
 * of the selected bulbs' replies with it.
 */
package com.brimedor.smartbulb2.device;

import rx.Observable;

final class TimersQueryAction implements Observable.OnSubscribe {
    private static final TimersQueryAction INSTANCE = new TimersQueryAction();

    private TimersQueryAction() {
    }

    public static Observable.OnSubscribe instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Emits nothing.
    }
}
