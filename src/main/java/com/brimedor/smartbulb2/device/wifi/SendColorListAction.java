/*
 * Callback that sends the captured preset frame once the power-on frame succeeds; sendPreset uses
 * it when the bulb is cached as off, and its argument is ignored.
 */
package com.brimedor.smartbulb2.device.wifi;

import rx.functions.Action1;

final class SendColorListAction implements Action1 {

    private final WifiController controller;
    private final byte[] bytes;

    private SendColorListAction(final WifiController controller, final byte[] bytes) {
        this.controller = controller;
        this.bytes = bytes;
    }

    public static Action1 create(final WifiController controller, final byte[] bytes) {
        return new SendColorListAction(controller, bytes);
    }

    @Override
    public void call(Object o) {
        controller.send(bytes);
    }
}
