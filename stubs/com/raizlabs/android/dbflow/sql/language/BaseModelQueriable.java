/*
 * Stand-in for DBFlow 4's BaseModelQueriable (see config/FlowManager): runs a built query, with its
 * values bound as parameters, and loads the rows through the table's model adapter.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.list.FlowCursorList;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseModelQueriable<T> {

    final Class<T> table;

    BaseModelQueriable(Class<T> table) {
        this.table = table;
    }

    abstract String head();

    abstract void appendQuery(StringBuilder query, List<Object> args);

    public FlowCursor query() {
        return query(database());
    }

    private FlowCursor query(DatabaseWrapper database) {
        StringBuilder query = new StringBuilder();
        List<Object> args = new ArrayList<>();
        appendQuery(query, args);
        String[] values = new String[args.size()];
        for (int i = 0; i < values.length; i++) {
            // Values go to rawQuery as bound strings, whereas DBFlow writes them into the SQL
            // text; SQLite still compares such a string numerically against a column with INTEGER
            // affinity.
            values[i] = String.valueOf(args.get(i));
        }
        return new FlowCursor(database.rawQuery(query.toString(), values));
    }

    private static DatabaseWrapper database() {
        return FlowManager.getDatabase().getWritableDatabase();
    }

    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> models = new ArrayList<>();
        try (FlowCursor cursor = query(database())) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }

    public T querySingle() {
        List<T> models = queryList();
        return models.isEmpty() ? null : models.get(0);
    }

    public boolean hasData(DatabaseWrapper database) {
        try (FlowCursor cursor = query(database)) {
            if (!cursor.moveToFirst()) {
                return false;
            }
            return !head().startsWith("SELECT COUNT") || cursor.getLong(0) > 0;
        }
    }

    public FlowCursorList<T> cursorList() {
        return new FlowCursorList<>(this);
    }

    public AsyncQuery<T> async() {
        return new AsyncQuery<>(this);
    }

    /** Runs a DELETE; for a SELECT, only reads it. */
    public void execute() {
        if (head().startsWith("DELETE")) {
            StringBuilder query = new StringBuilder();
            List<Object> args = new ArrayList<>();
            appendQuery(query, args);
            database().execSQL(query.toString(), args.toArray());
        } else {
            queryList();
        }
    }
}
