/*
 * Stand-in for DBFlow 4's ModelAdapter (see config/FlowManager): inserts, updates, deletes and
 * checks one table's rows through the statement, binding and cursor hooks that each adapter of
 * model/ writes. Values are always bound as parameters.
 */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Collection;

public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract T newInstance();

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    /** The insert used for new rows; without its own, the one naming every column. */
    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract String getCreationQuery();

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    /** Takes the row id that an insert made; tables with a natural key ignore it. */
    public void updateAutoIncrement(T model, Number id) {
    }

    private DatabaseWrapper database() {
        return databaseDefinition.getWritableDatabase();
    }

    public boolean exists(T model) {
        return exists(model, database());
    }

    public void load(T model) {
        try (FlowCursor cursor = SQLite.select().from(getModelClass())
                .where(getPrimaryConditionClause(model)).query()) {
            if (cursor.moveToFirst()) {
                loadFromCursor(cursor, model);
            }
        }
    }

    public boolean save(T model) {
        // When the row exists but the update changes nothing, no insert follows and the result is
        // false, whereas DBFlow's save falls back to an insert.
        return exists(model) ? update(model) : insert(model);
    }

    public boolean insert(T model) {
        return insertRow(model, database());
    }

    public boolean insert(T model, DatabaseWrapper wrapper) {
        return insertRow(model, wrapper);
    }

    private boolean insertRow(T model, DatabaseWrapper wrapper) {
        // This write, like update and delete here, sends no model-change notice, whereas DBFlow
        // sends one after each.
        DatabaseStatement statement = wrapper.compileStatement(getInsertStatementQuery());
        try {
            bindToInsertStatement(statement, model, 0);
            long id = statement.executeInsert();
            if (id > -1) {
                updateAutoIncrement(model, id);
            }
            return id > -1;
        } finally {
            statement.close();
        }
    }

    public boolean update(T model) {
        DatabaseStatement statement = database().compileStatement(getUpdateStatementQuery());
        try {
            bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() != 0;
        } finally {
            statement.close();
        }
    }

    public boolean delete(T model) {
        return deleteRow(model, database());
    }

    public boolean delete(T model, DatabaseWrapper wrapper) {
        return deleteRow(model, wrapper);
    }

    private boolean deleteRow(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getDeleteStatementQuery());
        try {
            bindToDeleteStatement(statement, model);
            boolean deleted = statement.executeUpdateDelete() != 0;
            updateAutoIncrement(model, 0);
            return deleted;
        } finally {
            statement.close();
        }
    }

    public void saveAll(Collection<T> models) {
        for (T model : models) {
            save(model);
        }
    }

    public void saveAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) {
            if (exists(model, wrapper)) {
                update(model);
            } else {
                insert(model, wrapper);
            }
        }
    }

    public void updateAll(Collection<T> models) {
        for (T model : models) {
            update(model);
        }
    }

    public void deleteAll(Collection<T> models) {
        for (T model : models) {
            delete(model);
        }
    }

    public void deleteAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) {
            delete(model, wrapper);
        }
    }
}
