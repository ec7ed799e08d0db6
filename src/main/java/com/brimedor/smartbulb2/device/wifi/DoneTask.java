/*
 * Runnable that calls onDone on the captured WifiController when run. Nothing happens at creation,
 * so the call's timing depends on whoever runs it.
 */
package com.brimedor.smartbulb2.device.wifi;

final class DoneTask implements Runnable {
    private final WifiController controller;

    private DoneTask(final WifiController controller) {
        this.controller = controller;
    }

    public static Runnable create(final WifiController controller) {
        return new DoneTask(controller);
    }

    @Override
    public void run() {
        controller.onDone();
    }
}
