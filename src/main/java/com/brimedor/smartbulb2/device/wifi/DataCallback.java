package com.brimedor.smartbulb2.device.wifi;

import rx.functions.Action1;

/**
 * Rx callback holding one byte array. Every call sends that array, uncopied, through the
 * controller, as SendResponseAction does; the emitted value is ignored.
 */
final class DataCallback implements Action1 {
    private final WifiController controller;
    private final byte[] data;

    private DataCallback(final WifiController controller, final byte[] data) {
        this.controller = controller;
        // The array is kept by reference, so later writes by the caller show up here.
        this.data = data;
    }

    public static Action1 create(final WifiController controller, final byte[] data) {
        return new DataCallback(controller, data);
    }

    @Override
    public void call(final Object o) {
        controller.send(data);
    }
}
