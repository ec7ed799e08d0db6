/*
 * Runnable that passes its captured IOException to the WifiController's notifyError when run. This
 * is the reverse of IoErrorNotifyTask, which sends an IOException to handleException instead. Only
 * a reference to the exception is kept.
 */
package com.brimedor.smartbulb2.device.wifi;

import java.io.IOException;

final class IoErrorTask implements Runnable {
    private final WifiController controller;
    private final IOException error;

    private IoErrorTask(final WifiController controller, final IOException error) {
        this.controller = controller;
        this.error = error;
    }

    public static Runnable create(final WifiController controller, final IOException error) {
        return new IoErrorTask(controller, error);
    }

    @Override
    public void run() {
        controller.notifyError(error);
    }
}
