/*
 * Shared stateless predicate that tests each BulbDevice with the static BulbsFragment.hasDevice,
 * so one instance can be reused across filters.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.device.BulbDevice;

final class DeviceFilter implements com.annimon.stream.function.Predicate {

    private static final DeviceFilter INSTANCE = new DeviceFilter();

    private DeviceFilter() {
    }

    public static com.annimon.stream.function.Predicate instance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object device) {
        return BulbsFragment.hasDevice((BulbDevice) device);
    }
}
