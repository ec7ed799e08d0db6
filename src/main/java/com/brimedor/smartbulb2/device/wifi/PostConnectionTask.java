/*
 * Posted to the main thread after each successful connect; it publishes a connected event on the
 * rx bus through notifyConnection.
 */
package com.brimedor.smartbulb2.device.wifi;

final class PostConnectionTask implements Runnable {
    private final WifiController controller;

    private PostConnectionTask(WifiController controller) {
        this.controller = controller;
    }

    public static Runnable create(WifiController controller) {
        return new PostConnectionTask(controller);
    }

    @Override
    public void run() {
        controller.notifyConnection(true);
    }
}
