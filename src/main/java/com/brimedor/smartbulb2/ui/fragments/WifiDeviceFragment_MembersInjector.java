/*
 * Fills a WifiDeviceFragment's injected fields from six providers. The constructor or create
 * stores the providers, and injectMembers asks each one for a value and writes it straight into a
 * field. The five connectivity fields that BaseBulbFragment declares are written in declaration
 * order, and eventBus is written last. Nothing is cached between calls, so each injection stores
 * whatever the providers return at that moment.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.bluetooth.BluetoothAdapter;
import android.net.wifi.WifiManager;

import com.brimedor.smartbulb2.device.DeviceGroup;
import com.brimedor.smartbulb2.device.wifi.BulbDiscovery;
import com.brimedor.smartbulb2.util.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the five inherited BaseBulbFragment fields plus eventBus, so this injector alone fills the
 * fragment.
 */
public final class WifiDeviceFragment_MembersInjector implements MembersInjector<WifiDeviceFragment> {
  /**
   * Held for the injector's lifetime and queried once per injectMembers call.
   */
  private final Provider<com.polidea.rxandroidble.RxBleClient> rxBleClientProvider;
  private final Provider<WifiManager> wifiManagerProvider;
  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;
  private final Provider<BulbDiscovery> deviceManagerProvider;
  private final Provider<DeviceGroup> bulbDeviceProvider;
  /**
   * Supplies an EventBus, which ends up in the fragment's eventBus field.
   */
  private final Provider<EventBus> settingsProvider;

  public WifiDeviceFragment_MembersInjector(
      Provider<com.polidea.rxandroidble.RxBleClient> rxBleClientProvider,
      Provider<WifiManager> wifiManagerProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<BulbDiscovery> deviceManagerProvider,
      Provider<DeviceGroup> bulbDeviceProvider,
      Provider<EventBus> settingsProvider) {
    // Asserts only run with assertions enabled; a null provider otherwise fails later in
    // injectMembers.
    assert rxBleClientProvider != null;
    this.rxBleClientProvider = rxBleClientProvider;
    assert wifiManagerProvider != null;
    this.wifiManagerProvider = wifiManagerProvider;
    assert bluetoothAdapterProvider != null;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    assert deviceManagerProvider != null;
    this.deviceManagerProvider = deviceManagerProvider;
    assert bulbDeviceProvider != null;
    this.bulbDeviceProvider = bulbDeviceProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(WifiDeviceFragment instance) {
    // Rejects a null target before assigning anything, so no field is set on failure.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider results are not checked, so whatever get returns, including null, is stored as is.
    instance.rxBleClient = rxBleClientProvider.get();
    instance.wifiManager = wifiManagerProvider.get();
    instance.bluetoothAdapter = bluetoothAdapterProvider.get();
    instance.deviceManager = deviceManagerProvider.get();
    // If a provider throws partway through, the fields before it keep their new values and the
    // later fields keep their old ones.
    instance.bulbDevice = bulbDeviceProvider.get();
    // The EventBus provider fills eventBus here, where the other injectors use the fields rxBus or
    // commander.
    instance.eventBus = settingsProvider.get();
  }

  /**
   * Same as calling the constructor, with the same argument order; all six provider types differ,
   * so a misordered call fails to compile.
   */
  public static MembersInjector<WifiDeviceFragment> create(
      Provider<com.polidea.rxandroidble.RxBleClient> rxBleClientProvider,
      Provider<WifiManager> wifiManagerProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<BulbDiscovery> deviceManagerProvider,
      Provider<DeviceGroup> bulbDeviceProvider,
      Provider<EventBus> settingsProvider) {
    return new WifiDeviceFragment_MembersInjector(
        rxBleClientProvider,
        wifiManagerProvider,
        bluetoothAdapterProvider,
        deviceManagerProvider,
        bulbDeviceProvider,
        settingsProvider);
  }
}
