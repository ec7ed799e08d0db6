package com.brimedor.smartbulb2.device;

import rx.Observable;

/**
 * Holds no state, so a single shared instance serves every caller.
 */
final class DisconnectAction2 implements Observable.OnSubscribe {

    private static final DisconnectAction2 INSTANCE = new DisconnectAction2();

    /**
     * Private so that callers always use getInstance.
     */
    private DisconnectAction2() {

    }

    public static Observable.OnSubscribe getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Emits nothing.
    }

}
