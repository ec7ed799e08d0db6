/*
 * Dagger members injector for NetworksActivity that fills its rxBus field from the provider it was
 * given.
 */
package com.brimedor.smartbulb2.ui.activities;

import com.brimedor.smartbulb2.util.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * @see NetworksActivity
 */
public final class NetworksActivityMembersInjector implements MembersInjector<NetworksActivity> {
  private final Provider<EventBus> rxBusProvider;

  public NetworksActivityMembersInjector(Provider<EventBus> rxBusProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider is stored as is.
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public void injectMembers(NetworksActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // provider.get() is called on every injection; whether the same EventBus comes back depends on
    // the provider's scope.
    instance.rxBus = rxBusProvider.get();
  }

  public static MembersInjector<NetworksActivity> create(Provider<EventBus> rxBusProvider) {
    return new NetworksActivityMembersInjector(rxBusProvider);
  }
}
