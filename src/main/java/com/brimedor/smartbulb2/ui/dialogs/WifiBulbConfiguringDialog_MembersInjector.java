/*
 * Supplies WifiBulbConfiguringDialog with its EventBus from a Dagger Provider. The dialog's
 * constructor calls this through the application component before anything uses eventBus.
 */
package com.brimedor.smartbulb2.ui.dialogs;

import com.brimedor.smartbulb2.util.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WifiBulbConfiguringDialog_MembersInjector implements MembersInjector<WifiBulbConfiguringDialog> {
  private final Provider<EventBus> eventBusProvider;

  public WifiBulbConfiguringDialog_MembersInjector(Provider<EventBus> eventBusProvider) {
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<WifiBulbConfiguringDialog> create(Provider<EventBus> eventBusProvider) {
      return new WifiBulbConfiguringDialog_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(WifiBulbConfiguringDialog instance) {
    if (instance == null) {
      // Rejects a null target with a clear message instead of a bare field-access failure.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() on each injection, so whatever scoping the Provider applies decides which
    // EventBus instance is used.
    instance.eventBus = eventBusProvider.get();
  }
}
