/* Stand-in for DBFlow 4's Property (see config/FlowManager): a column and its comparisons. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {

    private final String column;

    public Property(Class<?> table, String columnName) {
        // The table argument is not kept, so the column is always written without its table name,
        // whereas DBFlow keeps the table so the column can be named with it.
        column = "`" + columnName + "`";
    }

    @Override
    public String getQuery() {
        return column;
    }

    public Operator<T> eq(T value) {
        return Operator.op(column, "=", value);
    }

    public Operator<T> is(T value) {
        return Operator.op(column, "=", value);
    }

    public Operator<T> eq(IProperty property) {
        return Operator.op(column, "=", property);
    }

    public Operator<T> isNotNull() {
        return Operator.unary(column, " IS NOT NULL");
    }
}
