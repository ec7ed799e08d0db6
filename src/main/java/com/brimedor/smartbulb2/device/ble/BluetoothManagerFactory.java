/*
 * Dagger factory that produces a BluetoothManager from DeviceModule and a Context taken from the
 * injected provider, and refuses null results.
 */
package com.brimedor.smartbulb2.device.ble;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BluetoothManagerFactory implements Factory {

    private final DeviceModule module;

    private final Provider<Context> contextProvider;

    @Override
    public Object get() {
        return provideBluetoothManager();
    }

    /**
     * The Context provider is stored here and consulted on every provideBluetoothManager call, not
     * once.
     */
    public BluetoothManagerFactory(DeviceModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public BluetoothManager provideBluetoothManager() {
        // If the module returns null, checkNotNull throws a NullPointerException with this
        // message, so callers of get never receive a null manager.
        return Preconditions.checkNotNull(
                module.provideBluetoothManager(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BluetoothManager> create(
            DeviceModule module, Provider<Context> contextProvider) {
        return new BluetoothManagerFactory(module, contextProvider);
    }
}
