package com.brimedor.smartbulb2.device.wifi;

import rx.functions.Action1;

/**
 * Stateless singleton that ignores each emitted value, as NoOpResponseHandler does.
 */
final class ReadyCallback implements Action1 {
    private static final ReadyCallback INSTANCE = new ReadyCallback();

    private ReadyCallback() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(final Object o) {
        // NOOP
    }
}
