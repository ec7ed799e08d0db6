/*
 * Dagger members injector for GroupsFragment: it keeps six Providers and, on each injectMembers
 * call, pulls one value from each and writes it straight into a fragment field. Because the fields
 * are assigned directly, they must be visible to this class within the package. The static create
 * factory and the public constructor build the same object.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.bluetooth.BluetoothAdapter;
import android.net.wifi.WifiManager;

import com.brimedor.smartbulb2.util.EventBus;
import com.brimedor.smartbulb2.device.DeviceGroup;
import com.brimedor.smartbulb2.device.wifi.BulbDiscovery;
import com.polidea.rxandroidble.RxBleClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupsFragmentInjector implements MembersInjector<GroupsFragment> {
  private final Provider<RxBleClient> rxBleClientProvider;

  private final Provider<WifiManager> wifiManagerProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<BulbDiscovery> deviceProvider;

  private final Provider<DeviceGroup> bulbProvider;

  private final Provider<EventBus> settingsProvider;

  public GroupsFragmentInjector(Provider<RxBleClient> rxBleClientProvider, 
      Provider<WifiManager> wifiManagerProvider, Provider<BluetoothAdapter> bluetoothAdapterProvider, 
      Provider<BulbDiscovery> deviceProvider, Provider<DeviceGroup> bulbProvider, 
      Provider<EventBus> settingsProvider) {
    // These checks run only when assertions are enabled with -ea; otherwise a null provider is
    // stored and fails later with NullPointerException at its get() call in injectMembers.
    assert rxBleClientProvider != null;
    this.rxBleClientProvider = rxBleClientProvider;
    assert wifiManagerProvider != null;
    this.wifiManagerProvider = wifiManagerProvider;
    assert bluetoothAdapterProvider != null;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    assert deviceProvider != null;
    this.deviceProvider = deviceProvider;
    assert bulbProvider != null;
    this.bulbProvider = bulbProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override public void injectMembers(GroupsFragment instance) {
    // A null target throws before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injection calls get() anew; whether it yields a shared or a fresh object depends on
    // the provider's scope.
    instance.rxBleClient = rxBleClientProvider.get();
    instance.wifiManager = wifiManagerProvider.get();
    instance.bluetoothAdapter = bluetoothAdapterProvider.get();
    // Going by types, deviceManager receives the BulbDiscovery, bulbDevice the DeviceGroup, and
    // preferences the EventBus.
    instance.deviceManager = deviceProvider.get();
    instance.bulbDevice = bulbProvider.get();
    instance.preferences = settingsProvider.get();
  }

  public static MembersInjector<GroupsFragment> create(Provider<RxBleClient> rxBleClientProvider, 
      Provider<WifiManager> wifiManagerProvider, Provider<BluetoothAdapter> bluetoothAdapterProvider, 
      Provider<BulbDiscovery> deviceProvider, Provider<DeviceGroup> bulbProvider, 
      Provider<EventBus> settingsProvider) {
    return new GroupsFragmentInjector(rxBleClientProvider, wifiManagerProvider, bluetoothAdapterProvider, deviceProvider, bulbProvider, settingsProvider);
  }
}
