/* Stand-in for DBFlow 4's Operator (see config/FlowManager): column, operation and a bound value. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

public class Operator<T> implements SQLOperator {

    private final String column;
    private final String operation;
    private final Object value;
    private final boolean hasValue;

    Operator(String column, String operation, Object value, boolean hasValue) {
        this.column = column;
        this.operation = operation;
        this.value = value;
        this.hasValue = hasValue;
    }

    public static <T> Operator<T> op(String column, String operation, Object value) {
        if (value == null && "=".equals(operation)) {
            return new Operator<>(column, " IS NULL", null, false);
        }
        return new Operator<>(column, operation, value, true);
    }

    public static <T> Operator<T> unary(String column, String operation) {
        return new Operator<>(column, operation, null, false);
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(column).append(operation);
        if (!hasValue) {
            return;
        }
        if (value instanceof IProperty) {
            query.append(((IProperty) value).getQuery());
        } else {
            // Each plain value becomes a '?' whose value is collected in args, whereas DBFlow
            // writes the escaped value itself into the SQL text.
            query.append('?');
            args.add(value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value);
        }
    }
}
