package com.brimedor.smartbulb2.device.wifi;

import rx.functions.Action1;

/**
 * Shared stateless callback that ignores its argument. It is used as the power-on frame's second
 * handler.
 */
final class NoOpResponseHandler implements Action1 {

    private static final NoOpResponseHandler INSTANCE = new NoOpResponseHandler();

    private NoOpResponseHandler() {
    }

    public static Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // NOOP
    }
}
