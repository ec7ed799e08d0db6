/*
 * Dagger member injector that sets a RemoteLoginFragment's rxBus field from an EventBus provider.
 * injectMembers is the untyped entry point; it casts to RemoteLoginFragment before delegating to
 * injectFragment.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.util.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteLoginFragment_MembersInjector
        implements MembersInjector {

    private final Provider<EventBus> provider;

    @Override
    public void injectMembers(final Object fragment) {
        injectFragment((RemoteLoginFragment) fragment);
    }

    public RemoteLoginFragment_MembersInjector(final Provider<EventBus> provider) {
        super();
        // This check runs only when assertions are enabled. With them off, a null provider is
        // stored and fails with NullPointerException at provider.get().
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<RemoteLoginFragment> create(final Provider<EventBus> provider) {
        return new RemoteLoginFragment_MembersInjector(provider);
    }

    public void injectFragment(final RemoteLoginFragment fragment) {
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls provider.get() again on every injection; whether each call returns the same bus
        // depends on the provider.
        fragment.rxBus = provider.get();
    }

}
