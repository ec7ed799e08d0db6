/*
 * Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: a small
 * working replacement on Android's SQLiteDatabase with only the members this app calls.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

/** Holds the app's one database, made by {@link GeneratedDatabaseHolder}. */
public final class FlowManager {

    private static Context context;
    private static DatabaseDefinition database;

    private FlowManager() {
    }

    public static synchronized void init(FlowConfig config) {
        Context started = config.context.getApplicationContext();
        // Another application context means another process for the app (as in tests): its own
        // database.
        if (database != null && started != context) {
            database.close();
            database = null;
        }
        context = started;
        if (database == null) {
            database = GeneratedDatabaseHolder.createDatabase();
        }
        if (config.openDatabasesOnInit) {
            database.getWritableDatabase();
        }
    }

    public static synchronized void destroy() {
        if (database != null) {
            database.close();
        }
        database = null;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return context;
    }

    public static synchronized DatabaseDefinition getDatabase() {
        if (database == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return database;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabase().getModelAdapter(table);
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }
}
