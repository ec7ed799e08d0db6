package com.brimedor.smartbulb2.device.wifi;

import rx.functions.Action1;

/**
 * Callback that sends the captured frame once the power-on frame succeeds. Its
 * argument is ignored.
 */
final class SendResponseAction implements Action1 {
    private final WifiController controller;
    private final byte[] bytes;

    private SendResponseAction(WifiController controller, byte[] bytes) {
        this.controller = controller;
        this.bytes = bytes;
    }

    public static Action1 create(WifiController controller, byte[] bytes) {
        return new SendResponseAction(controller, bytes);
    }

    @Override
    public void call(Object o) {
        controller.send(bytes);
    }
}
