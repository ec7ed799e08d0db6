/*
 * Dagger injector with a single dependency. The EventBus provider is stored at construction. Each
 * injectMembers call rejects a null fragment with a NullPointerException, then writes one value
 * from provider.get() into the fragment's rxBus field; whether that value is shared depends on the
 * provider's scope.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.util.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteRegisterFragment_MembersInjector
    implements MembersInjector<RemoteRegisterFragment> {
  private final Provider<EventBus> settingsProvider;

  public RemoteRegisterFragment_MembersInjector(Provider<EventBus> settingsProvider) {
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(RemoteRegisterFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rxBus = settingsProvider.get();
  }

  public static MembersInjector<RemoteRegisterFragment> create(
      Provider<EventBus> settingsProvider) {
    return new RemoteRegisterFragment_MembersInjector(settingsProvider);
  }
}
