package com.brimedor.smartbulb2.device.wifi;

import java.io.IOException;

/**
 * Unlike IoErrorTask, this one sends the captured IOException to controller.handleException when it
 * is run.
 */
final class IoErrorNotifyTask implements Runnable {
    private final WifiController controller;
    private final IOException error;

    private IoErrorNotifyTask(final WifiController controller, final IOException error) {
        this.controller = controller;
        this.error = error;
    }

    public static Runnable create(final WifiController controller, final IOException error) {
        return new IoErrorNotifyTask(controller, error);
    }

    @Override
    public void run() {
        controller.handleException(error);
    }
}
