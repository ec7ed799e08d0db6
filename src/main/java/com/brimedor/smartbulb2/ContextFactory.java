/*
 * Factory that returns the Context held by AppModule and turns a null into a NullPointerException
 * through Preconditions.checkNotNull. DaggerAppComponent wraps it in DoubleCheck, so the first
 * Context is reused.
 */
package com.brimedor.smartbulb2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context>
{
    private final AppModule module;

    public ContextFactory(AppModule module)
    {
        // The assert is checked only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get()
    {
        return provide();
    }

    public Context provide()
    {
        return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(AppModule module)
    {
        return new ContextFactory(module);
    }
}
