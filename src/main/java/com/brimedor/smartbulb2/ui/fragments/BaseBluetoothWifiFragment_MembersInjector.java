/*
 * Dagger members injector that fills the five connectivity fields of a BaseBulbFragment from their
 * providers. The providers are checked and stored once, at construction. Each later injectMembers
 * call asks every provider for one value and writes it into the matching protected field, so
 * whether fragments share an instance depends on how each provider is scoped.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.bluetooth.BluetoothAdapter;
import android.net.wifi.WifiManager;

import com.brimedor.smartbulb2.device.DeviceGroup;
import com.brimedor.smartbulb2.device.wifi.BulbDiscovery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseBluetoothWifiFragment_MembersInjector
    implements MembersInjector<BaseBulbFragment> {
  private final Provider<com.polidea.rxandroidble.RxBleClient> rxBleClientProvider;
  private final Provider<WifiManager> wifiManagerProvider;
  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;
  private final Provider<BulbDiscovery> deviceManagerProvider;
  private final Provider<DeviceGroup> bulbDeviceProvider;

  public BaseBluetoothWifiFragment_MembersInjector(
      Provider<com.polidea.rxandroidble.RxBleClient> rxBleClientProvider,
      Provider<WifiManager> wifiManagerProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<BulbDiscovery> deviceManagerProvider,
      Provider<DeviceGroup> bulbDeviceProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null provider is accepted
    // here and shows up as a NullPointerException on the first injectMembers call.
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
  }

  @Override
  public void injectMembers(BaseBulbFragment instance) {
    // A null target fails before any provider is queried, so no provider work is done for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, which works because this class is in the fragment's
    // package. Each field gets exactly one get() per call.
    instance.rxBleClient = rxBleClientProvider.get();
    instance.wifiManager = wifiManagerProvider.get();
    instance.bluetoothAdapter = bluetoothAdapterProvider.get();
    instance.deviceManager = deviceManagerProvider.get();
    instance.bulbDevice = bulbDeviceProvider.get();
  }

  /**
   * Static factory that has the same effect as the constructor but returns the result typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<BaseBulbFragment> create(
      Provider<com.polidea.rxandroidble.RxBleClient> rxBleClientProvider,
      Provider<WifiManager> wifiManagerProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<BulbDiscovery> deviceManagerProvider,
      Provider<DeviceGroup> bulbDeviceProvider) {
    return new BaseBluetoothWifiFragment_MembersInjector(
        rxBleClientProvider,
        wifiManagerProvider,
        bluetoothAdapterProvider,
        deviceManagerProvider,
        bulbDeviceProvider);
  }
}
