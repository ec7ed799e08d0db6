package com.brimedor.smartbulb2.device.wifi;

import rx.functions.Action1;

/**
 * Rx callback holding one byte array. Every call sends that array, uncopied, through the
 * controller, as SendResponseAction does; the emitted value is ignored.
 */
final class ChunkCallback implements Action1 {
    private final WifiController controller;
    private final byte[] data;

    private ChunkCallback(final WifiController controller, final byte[] data) {
        this.controller = controller;
        this.data = data;
    }

    public static Action1 create(final WifiController controller, final byte[] data) {
        return new ChunkCallback(controller, data);
    }

    @Override
    public void call(final Object o) {
        controller.send(data);
    }
}
