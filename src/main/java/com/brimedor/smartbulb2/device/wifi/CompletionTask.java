/*
 * Runnable that closes the captured WifiController when it is run. Creating it does nothing, so
 * the close happens only when some executor runs it.
 */
package com.brimedor.smartbulb2.device.wifi;

final class CompletionTask implements Runnable {
    private final WifiController controller;

    private CompletionTask(final WifiController controller) {
        this.controller = controller;
    }

    public static Runnable create(final WifiController controller) {
        return new CompletionTask(controller);
    }

    @Override
    public void run() {
        controller.close();
    }
}
