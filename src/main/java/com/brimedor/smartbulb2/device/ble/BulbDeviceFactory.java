/*
 * Dagger factory that returns the DeviceGroup built by DeviceModule.provideDevice, throwing a
 * NullPointerException instead of handing out null.
 */
package com.brimedor.smartbulb2.device.ble;

import com.brimedor.smartbulb2.device.DeviceGroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BulbDeviceFactory implements Factory {

    private final DeviceModule module;

    @Override
    public Object get() {
        return provideBulbDevice();
    }

    public BulbDeviceFactory(DeviceModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * The module is the only dependency; provideDevice alone decides whether one shared group or a
     * new one comes back on each call.
     */
    public DeviceGroup provideBulbDevice() {
        return Preconditions.checkNotNull(
                module.provideDevice(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DeviceGroup> create(DeviceModule module) {
        return new BulbDeviceFactory(module);
    }
}
