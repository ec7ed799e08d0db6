package com.brimedor.smartbulb2.device.wifi;

/**
 * Runnable that sends the captured Exception to controller.notifyError, not to handleException
 * as ExceptionTask does.
 */
final class ExceptionNotifyTask implements Runnable {
    private final WifiController controller;
    private final Exception error;

    private ExceptionNotifyTask(final WifiController controller, final Exception error) {
        this.controller = controller;
        this.error = error;
    }

    public static Runnable create(final WifiController controller, final Exception error) {
        return new ExceptionNotifyTask(controller, error);
    }

    @Override
    public void run() {
        controller.notifyError(error);
    }
}
