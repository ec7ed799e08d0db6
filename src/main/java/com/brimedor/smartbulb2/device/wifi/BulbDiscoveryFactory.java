/*
 * Dagger factory that supplies BulbDiscovery by passing each get() to
 * WifiModule.provideBulbDiscovery, so every call yields whatever the module returns.
 */
package com.brimedor.smartbulb2.device.wifi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BulbDiscoveryFactory implements Factory<BulbDiscovery> {
  private final WifiModule module;
  
  public BulbDiscoveryFactory(WifiModule module) {
    assert module != null;
    this.module = module;
  }
  
  @Override public BulbDiscovery get() {
    return provide();
  }
  
  public BulbDiscovery provide() {
    // A null from the module fails fast with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideBulbDiscovery(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<BulbDiscovery> create(WifiModule module) {
    return new BulbDiscoveryFactory(module);
  }
}
