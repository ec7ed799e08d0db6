/*
 * Dagger members injector that fills BluetoothEnabler's bluetoothManager and bluetoothAdapter
 * fields from two providers, reached through injectMembers or injectFields.
 */
package com.brimedor.smartbulb2.device.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BluetoothEnablerInjector implements MembersInjector {

    private final Provider<BluetoothManager> bluetoothManagerProvider;

    private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

    @Override
    public void injectMembers(Object object) {
        // The cast is unchecked, so any object that is not a BluetoothEnabler throws
        // ClassCastException.
        injectFields((BluetoothEnabler) object);
    }

    public BluetoothEnablerInjector(
            Provider<BluetoothManager> bluetoothManagerProvider, Provider<BluetoothAdapter> bluetoothAdapterProvider) {

        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later in injectFields.
        assert bluetoothManagerProvider != null;
        this.bluetoothManagerProvider = bluetoothManagerProvider;
        assert bluetoothAdapterProvider != null;
        this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    }

    public static MembersInjector<BluetoothEnabler> create(
            Provider<BluetoothManager> bluetoothManagerProvider, Provider<BluetoothAdapter> bluetoothAdapterProvider) {

        return new BluetoothEnablerInjector(bluetoothManagerProvider, bluetoothAdapterProvider);
    }

    public void injectFields(BluetoothEnabler instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks both providers again, and the adapter comes from its own provider, not
        // from the manager set on this line.
        instance.bluetoothManager = bluetoothManagerProvider.get();
        instance.bluetoothAdapter = bluetoothAdapterProvider.get();
    }
}
