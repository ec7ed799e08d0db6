/*
 * Posted by ConnectTask to the main thread once the socket is up; it reports the controller's bulb
 * to the listener, which must be set when it runs.
 */
package com.brimedor.smartbulb2.device.wifi;

final class NotifyConnectedTask implements Runnable {
    private final WifiController controller;

    private NotifyConnectedTask(WifiController controller) {
        this.controller = controller;
    }

    public static Runnable create(WifiController controller) {
        return new NotifyConnectedTask(controller);
    }

    @Override
    public void run() {
        controller.listener.onConnected(controller.bulb);
    }
}
