package com.brimedor.smartbulb2.device;

import rx.Observable;

/**
 * Holds no state, so a single shared instance serves every caller.
 */
final class ConnectAction implements Observable.OnSubscribe {

    private static final ConnectAction INSTANCE = new ConnectAction();

    /**
     * Private so that callers always use getInstance.
     */
    private ConnectAction() {

    }

    public static Observable.OnSubscribe getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Emits nothing.
    }

}
