/*
 * Fills the event-bus field of a WifiController that was already built elsewhere, taking the value
 * from the provider it was given when it was created.
 */
package com.brimedor.smartbulb2.device.wifi;

import com.brimedor.smartbulb2.util.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets WifiController.rxBus; every injectMembers call asks the provider again.
 */
public final class WifiController_MembersInjector implements MembersInjector<WifiController> {
  private final Provider<EventBus> rxBusProvider;
  
  public WifiController_MembersInjector(Provider<EventBus> rxBusProvider) {
    // Asserts run only when assertions are enabled.
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
  }
  
  @Override public void injectMembers(WifiController instance) {
    // A null target fails at once, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rxBus = rxBusProvider.get();
  }
  
  /**
   * Static factory that does the same as the constructor, with the same non-null rule for the
   * provider.
   */
  public static MembersInjector<WifiController> create(Provider<EventBus> rxBusProvider) {
    return new WifiController_MembersInjector(rxBusProvider);
  }
}
