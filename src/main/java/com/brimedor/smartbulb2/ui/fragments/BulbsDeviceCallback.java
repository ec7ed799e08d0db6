/*
 * Stateless Consumer shared as one instance. Each element it accepts is cast to BulbDevice and
 * handed to the static BulbsFragment.disconnect, so one object serves every stream.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.device.BulbDevice;

final class BulbsDeviceCallback implements com.annimon.stream.function.Consumer {
    private static final BulbsDeviceCallback INSTANCE = new BulbsDeviceCallback();

    private BulbsDeviceCallback() {
    }

    public static com.annimon.stream.function.Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object bulbDevice) {
        BulbsFragment.disconnect((BulbDevice) bulbDevice);
    }
}
