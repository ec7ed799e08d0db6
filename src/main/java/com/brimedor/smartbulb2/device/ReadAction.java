package com.brimedor.smartbulb2.device;

import rx.Observable;

/**
 * Holds no state, so one shared instance serves every caller.
 */
final class ReadAction implements Observable.OnSubscribe {

    private static final ReadAction INSTANCE = new ReadAction();

    /**
     * Private so that callers always use getInstance.
     */
    private ReadAction() {

    }

    public static Observable.OnSubscribe getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Emits nothing.
    }

}
