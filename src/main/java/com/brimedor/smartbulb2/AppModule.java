package com.brimedor.smartbulb2;

import android.content.Context;

import com.brimedor.smartbulb2.util.EventBus;

// Module to inject data manager.
public class AppModule
{
    private Context context;
    public AppModule(Context context)
    {
        this.context = context;
    }

    public Context provideContext()
    {
        return context;
    }

    /**
     * Each call builds a new EventBus. The component caches the first, so the app shares one.
     */
    EventBus provideDataManager()
    {
        return new EventBus();
    }
}
