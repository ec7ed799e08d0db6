/*
 * Dagger factory that builds a BluetoothAdapter by asking DeviceModule for one and passing it a
 * BluetoothManager taken from the injected provider.
 */
package com.brimedor.smartbulb2.device.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BluetoothAdapterFactory implements Factory {

    private final DeviceModule module;

    private final Provider<BluetoothManager> bluetoothManagerProvider;

    @Override
    public Object get() {
        return provideBluetoothAdapter();
    }

    public BluetoothAdapterFactory(
            DeviceModule module, Provider<BluetoothManager> bluetoothManagerProvider) {
        assert module != null;
        this.module = module;
        assert bluetoothManagerProvider != null;
        this.bluetoothManagerProvider = bluetoothManagerProvider;
    }

    public BluetoothAdapter provideBluetoothAdapter() {
        // Asks the provider for a manager on every call and returns the module's result unchanged;
        // no checkNotNull wraps it, so a null adapter can come out, which
        // BluetoothEnabler.isAvailable tests for.
        return module.provideBluetoothAdapter(bluetoothManagerProvider.get());
    }

    public static Factory<BluetoothAdapter> create(
            DeviceModule module, Provider<BluetoothManager> bluetoothManagerProvider) {
        return new BluetoothAdapterFactory(module, bluetoothManagerProvider);
    }
}
