/*
 * Dagger members injector for BulbBaseActivity: create builds it from two providers, and
 * injectMembers writes their values into the activity's rxBus and bluetoothController fields.
 */
package com.brimedor.smartbulb2.ui.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.brimedor.smartbulb2.device.DeviceGroup;
import com.brimedor.smartbulb2.util.EventBus;

/**
 * Sets the activity's protected rxBus and bluetoothController from the two providers. Each provider is
 * queried on every injectMembers call.
 */
public final class BulbBaseActivity_MembersInjector implements MembersInjector<BulbBaseActivity> {
  private final Provider<EventBus> rxBusProvider;
  private final Provider<DeviceGroup> bulbDeviceProvider;

  public BulbBaseActivity_MembersInjector(
      Provider<EventBus> rxBusProvider, Provider<DeviceGroup> bulbDeviceProvider) {
    // Asserts run only when assertions are enabled, so a null provider can pass here and then fail
    // with NullPointerException in injectMembers.
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
    assert bulbDeviceProvider != null;
    this.bulbDeviceProvider = bulbDeviceProvider;
  }

  @Override
  public void injectMembers(BulbBaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // rxBus is assigned before bluetoothController, so if the second get throws, the activity is
    // left half-injected.
    instance.rxBus = rxBusProvider.get();
    instance.bluetoothController = bulbDeviceProvider.get();
  }

  public static MembersInjector<BulbBaseActivity> create(
      Provider<EventBus> rxBusProvider, Provider<DeviceGroup> bulbDeviceProvider) {
    return new BulbBaseActivity_MembersInjector(rxBusProvider, bulbDeviceProvider);
  }

}
