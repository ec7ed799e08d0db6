/*
 * Dagger MembersInjector for BulbsFragment. It holds six providers, and on each injectMembers call
 * it asks every provider for a value and writes that value into one matching field of the given
 * fragment. Values are fetched fresh on each call, so whether two fragments share an instance
 * depends on each provider's scope. create is a static factory that does the same as the
 * constructor.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.bluetooth.BluetoothAdapter;
import android.net.wifi.WifiManager;

import com.brimedor.smartbulb2.device.DeviceGroup;
import com.brimedor.smartbulb2.device.wifi.BulbDiscovery;
import com.brimedor.smartbulb2.util.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BulbsFragmentMembersInjector implements MembersInjector<BulbsFragment> {
    private final Provider<com.polidea.rxandroidble.RxBleClient> rxBleClientProvider;
    private final Provider<WifiManager> wifiManagerProvider;
    private final Provider<BluetoothAdapter> bluetoothAdapterProvider;
    private final Provider<BulbDiscovery> deviceServiceProvider;
    private final Provider<DeviceGroup> bulbProvider;
    private final Provider<EventBus> settingsProvider;

    /**
     * The asserts run only when assertions are enabled. Otherwise a null provider is stored, and
     * the failure comes later as a NullPointerException inside injectMembers.
     */
    public BulbsFragmentMembersInjector(Provider<com.polidea.rxandroidble.RxBleClient> rxBleClientProvider, Provider<WifiManager> wifiManagerProvider, Provider<BluetoothAdapter> bluetoothAdapterProvider, Provider<BulbDiscovery> deviceServiceProvider, Provider<DeviceGroup> bulbProvider, Provider<EventBus> settingsProvider) {
        assert rxBleClientProvider != null;
        this.rxBleClientProvider = rxBleClientProvider;
        assert wifiManagerProvider != null;
        this.wifiManagerProvider = wifiManagerProvider;
        assert bluetoothAdapterProvider != null;
        this.bluetoothAdapterProvider = bluetoothAdapterProvider;
        assert deviceServiceProvider != null;
        this.deviceServiceProvider = deviceServiceProvider;
        assert bulbProvider != null;
        this.bulbProvider = bulbProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<BulbsFragment> create(
            Provider<com.polidea.rxandroidble.RxBleClient> rxBleClientProvider,
            Provider<WifiManager> wifiManagerProvider,
            Provider<BluetoothAdapter> bluetoothAdapterProvider,
            Provider<BulbDiscovery> deviceServiceProvider,
            Provider<DeviceGroup> bulbProvider,
            Provider<EventBus> settingsProvider) {
        return new BulbsFragmentMembersInjector(
                rxBleClientProvider,
                wifiManagerProvider,
                bluetoothAdapterProvider,
                deviceServiceProvider,
                bulbProvider,
                settingsProvider);
    }

    @Override
    public void injectMembers(BulbsFragment instance) {
        // Null is rejected before any provider is queried, so no get call runs for a null target.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // If a get throws, fields assigned before it keep their new values and later fields stay
        // untouched.
        instance.rxBleClient = rxBleClientProvider.get();
        instance.wifiManager = wifiManagerProvider.get();
        instance.bluetoothAdapter = bluetoothAdapterProvider.get();
        // The pairings are: deviceServiceProvider fills deviceManager, bulbProvider (a
        // DeviceGroup) fills bulbDevice, and settingsProvider (the util EventBus) fills rxBus.
        instance.deviceManager = deviceServiceProvider.get();
        instance.bulbDevice = bulbProvider.get();
        instance.rxBus = settingsProvider.get();
    }

}
