/*
 * Shared stateless callback that ignores its argument; sendPreset passes it as the second handler
 * when subscribing to the power-on frame.
 */
package com.brimedor.smartbulb2.device.wifi;

import rx.functions.Action1;

final class NoOpColorListHandler implements Action1 {
    private static final NoOpColorListHandler INSTANCE = new NoOpColorListHandler();

    private NoOpColorListHandler() {}

    public static Action1 instance() {
        return INSTANCE;
    }


    @Override
    public void call(Object o) {
        // NOOP
    }
}
