/*
 * Dagger factory that creates the RxBleClient through DeviceModule.provideBleClient, passing a
 * Context from the injected provider.
 */
package com.brimedor.smartbulb2.device.ble;

import android.content.Context;

import com.polidea.rxandroidble.RxBleClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RxBleClientFactory implements Factory {

    private final DeviceModule module;

    private final Provider<Context> contextProvider;

    @Override
    public Object get() {
        return provideRxBleClient();
    }

    public RxBleClientFactory(DeviceModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public RxBleClient provideRxBleClient() {
        // A null client from the module becomes a NullPointerException with this message. The
        // Context provider is called again on each call, so any reuse of one client depends on the
        // module or the component.
        return Preconditions.checkNotNull(
                module.provideBleClient(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RxBleClient> create(DeviceModule module, Provider<Context> contextProvider) {
        return new RxBleClientFactory(module, contextProvider);
    }
}
