/*
 * Stateless singleton OnSubscribe that signals nothing; DeviceGroup.setTimers seeds its merge of
 * every member's replies with it.
 */
package com.brimedor.smartbulb2.device;

import rx.Observable;

final class TimerQueryAction implements Observable.OnSubscribe {
    private static final TimerQueryAction INSTANCE = new TimerQueryAction();

    private TimerQueryAction() {
    }

    public static Observable.OnSubscribe instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Emits nothing.
    }
}
