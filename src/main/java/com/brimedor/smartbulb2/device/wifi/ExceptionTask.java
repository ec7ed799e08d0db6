/*
 * Runnable that passes its captured Exception to the WifiController's handleException when run.
 * ExceptionNotifyTask routes an Exception to notifyError instead, so pick the task by which
 * controller method should see the error.
 */
package com.brimedor.smartbulb2.device.wifi;

final class ExceptionTask implements Runnable {
    private final WifiController controller;
    private final Exception error;

    private ExceptionTask(final WifiController controller, final Exception error) {
        this.controller = controller;
        this.error = error;
    }

    public static Runnable create(final WifiController controller, final Exception error) {
        return new ExceptionTask(controller, error);
    }

    @Override
    public void run() {
        controller.handleException(error);
    }
}
