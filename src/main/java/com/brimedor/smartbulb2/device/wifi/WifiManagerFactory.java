/*
 * Dagger factory for WifiManager: each get() asks the context provider for a Context, hands it to
 * WifiModule.provideWifiManager, and rejects a null result.
 */
package com.brimedor.smartbulb2.device.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WifiManagerFactory implements Factory<WifiManager> {
  private final WifiModule module;
  
  private final Provider<Context> contextProvider;
  
  public WifiManagerFactory(WifiModule module, Provider<Context> contextProvider) {
    // assert checks only when Java assertions are enabled; otherwise a null passes here.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }
  
  @Override public WifiManager get() {
    return provide();
  }
  
  public WifiManager provide() {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideWifiManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<WifiManager> create(WifiModule module, Provider<Context> contextProvider) {
    return new WifiManagerFactory(module, contextProvider);
  }
}
