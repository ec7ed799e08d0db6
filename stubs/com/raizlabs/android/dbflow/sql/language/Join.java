/* Stand-in for DBFlow 4's Join (see config/FlowManager): a joined table and its ON conditions. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

public class Join<J, T> {

    public enum JoinType {
        INNER, LEFT_OUTER, CROSS
    }

    private final From<T> from;
    private final Class<J> table;
    private final JoinType type;
    private final OperatorGroup on = OperatorGroup.clause();

    Join(From<T> from, Class<J> table, JoinType type) {
        this.from = from;
        this.table = table;
        this.type = type;
    }

    public From<T> on(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            on.and(condition);
        }
        return from;
    }

    void appendJoin(StringBuilder query, List<Object> args) {
        query.append(' ').append(type.name().replace('_', ' ')).append(" JOIN ")
                .append(FlowManager.getTableName(table));
        if (type != JoinType.CROSS) {
            query.append(" ON ");
            on.appendConditionToQuery(query, args);
        }
    }
}
