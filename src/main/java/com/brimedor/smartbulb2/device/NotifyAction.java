package com.brimedor.smartbulb2.device;

import rx.Observable;

/**
 * Holds no state, so a single shared instance serves every caller.
 */
final class NotifyAction implements Observable.OnSubscribe {

    private static final NotifyAction INSTANCE = new NotifyAction();

    /**
     * Private so that callers always use getInstance.
     */
    private NotifyAction() {

    }

    public static Observable.OnSubscribe getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Emits nothing.
    }

}
