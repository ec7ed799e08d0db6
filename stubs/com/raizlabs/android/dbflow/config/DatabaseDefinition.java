/*
 * Stand-in for DBFlow 4's DatabaseDefinition (see FlowManager): one SQLite database, its model
 * adapters and its migrations. Each table is created from its adapter's creation query; on an
 * upgrade the migrations above the old version run in version order.
 */
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseDefinition {

    private final String name;
    private final int version;
    private final Map<Class<?>, ModelAdapter<?>> adapters = new LinkedHashMap<>();
    private final TreeMap<Integer, List<AlterTableMigration<?>>> migrations = new TreeMap<>();
    private SQLiteOpenHelper helper;
    private DatabaseWrapper wrapper;

    public DatabaseDefinition(String name, int version) {
        this.name = name;
        this.version = version;
    }

    void addModelAdapter(ModelAdapter<?> adapter) {
        adapters.put(adapter.getModelClass(), adapter);
    }

    void addMigration(int version, AlterTableMigration<?> migration) {
        migrations.computeIfAbsent(version, v -> new ArrayList<>()).add(migration);
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) adapters.get(table);
        if (adapter == null) {
            throw new IllegalArgumentException("No table for " + table.getName());
        }
        return adapter;
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (wrapper == null) {
            helper = new SQLiteOpenHelper(FlowManager.getContext(), name + ".db", null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    DatabaseWrapper created = new DatabaseWrapper(db);
                    for (ModelAdapter<?> adapter : adapters.values()) {
                        created.execSQL(adapter.getCreationQuery());
                    }
                    migrate(created, 0, version);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    DatabaseWrapper upgraded = new DatabaseWrapper(db);
                    for (ModelAdapter<?> adapter : adapters.values()) {
                        upgraded.execSQL(adapter.getCreationQuery());
                    }
                    migrate(upgraded, oldVersion, newVersion);
                }
            };
            wrapper = new DatabaseWrapper(helper.getWritableDatabase());
        }
        return wrapper;
    }

    private void migrate(DatabaseWrapper db, int oldVersion, int newVersion) {
        for (List<AlterTableMigration<?>> list : migrations.subMap(oldVersion, false, newVersion, true).values()) {
            for (AlterTableMigration<?> migration : list) {
                // DBFlow also calls onPostMigrate after each migration's migrate; this stub calls
                // only onPreMigrate and migrate.
                migration.onPreMigrate();
                migration.migrate(db);
            }
        }
    }

    synchronized void close() {
        if (helper != null) {
            helper.close();
        }
        helper = null;
        wrapper = null;
    }
}
