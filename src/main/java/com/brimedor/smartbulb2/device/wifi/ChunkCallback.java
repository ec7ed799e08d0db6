package com.brimedor.smartbulb2.device.wifi;

import rx.functions.Action1;

/**
 * Rx callback holding one byte array. Every call passes that array, uncopied, with the emitted
 * value to handleChunkResult.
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
        controller.handleChunkResult(data, o);
    }
}
