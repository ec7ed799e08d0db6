/*
 * Runs on the worker thread to write one checksummed frame to the socket and flush it; a write
 * error is logged and nothing else happens here.
 */
package com.brimedor.smartbulb2.device.wifi;

import com.brimedor.smartbulb2.EventLogger;

import java.io.IOException;

final class WriteBytesTask implements Runnable {
    private final WifiController controller;
    private final byte[] bytes;

    private WriteBytesTask(WifiController controller, byte[] bytes) {
        this.controller = controller;
        this.bytes = bytes;
    }

    public static Runnable create(WifiController controller, byte[] bytes) {
        return new WriteBytesTask(controller, bytes);
    }

    @Override
    public void run() {
        try {
            controller.output.write(bytes);
            controller.output.flush();
        } catch (IOException e) {
            EventLogger.logError(WifiController.TAG, e);
        }
    }
}
