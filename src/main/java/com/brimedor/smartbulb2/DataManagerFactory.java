package com.brimedor.smartbulb2;

import com.brimedor.smartbulb2.util.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerFactory implements Factory<EventBus>
{
    private final AppModule module;

    public DataManagerFactory(AppModule module)
    {
        assert module != null;
        this.module = module;
    }

    @Override
    public EventBus get()
    {
        return provide();
    }

    /**
     * Each call asks the module for a new EventBus. Sharing comes only from the DoubleCheck
     * wrapper in DaggerAppComponent.
     */
    public EventBus provide()
    {
        // A null from the module fails here rather than in an injected field.
        return Preconditions.checkNotNull(module.provideDataManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EventBus> create(AppModule module)
    {
        return new DataManagerFactory(module);
    }
}
