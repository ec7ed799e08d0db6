package com.brimedor.smartbulb2.device;

import rx.Observable;

/**
 * Holds no state, so a single shared instance serves every caller.
 */
final class WriteAction implements Observable.OnSubscribe {

    private static final WriteAction INSTANCE = new WriteAction();

    /**
     * Private so that callers always use getInstance.
     */
    private WriteAction() {

    }

    public static Observable.OnSubscribe getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Emits nothing.
    }

}
