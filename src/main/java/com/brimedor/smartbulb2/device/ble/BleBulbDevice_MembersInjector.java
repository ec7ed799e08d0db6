/*
 * Dagger members injector that fills a BleBulbDevice's bleClient and rxBus fields from two
 * providers. The EventBus provider is the one named settings. create builds the injector, and
 * injectMembers calls get() on each provider once per injection.
 */
package com.brimedor.smartbulb2.device.ble;

import com.brimedor.smartbulb2.util.EventBus;
import com.polidea.rxandroidble.RxBleClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BleBulbDevice_MembersInjector implements MembersInjector<BleBulbDevice> {
  private final Provider<RxBleClient> bleClient;
  private final Provider<EventBus> settings;

  public BleBulbDevice_MembersInjector(Provider<RxBleClient> bleClient,
      Provider<EventBus> settings) {  
    // These checks run only when Java assertions are enabled.
    assert bleClient != null;
    this.bleClient = bleClient;  
    assert settings != null;
    this.settings = settings;
  }

  public static MembersInjector<BleBulbDevice> create(Provider<RxBleClient> bleClient,
      Provider<EventBus> settings) {
    return new BleBulbDevice_MembersInjector(bleClient, settings);
  }

  @Override
  public void injectMembers(BleBulbDevice instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bleClient = bleClient.get();
    instance.rxBus = settings.get();
  }
}
