package com.brimedor.smartbulb2.device.wifi;

import rx.b.b_2;

/**
 * Callback that sends the captured queryRegister frame once the power-on frame succeeds. Its
 * argument is ignored.
 */
final class SendResponseAction implements b_2 {
    private final WifiController controller;
    private final byte[] bytes;

    private SendResponseAction(WifiController controller, byte[] bytes) {
        this.controller = controller;
        this.bytes = bytes;
    }

    public static b_2 create(WifiController controller, byte[] bytes) {
        return new SendResponseAction(controller, bytes);
    }

    @Override
    public void a(Object o) {
        controller.send(bytes);
    }
}
