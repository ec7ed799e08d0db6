/* Stand-in for DBFlow 4's From (see config/FlowManager): the table of a query and its joins. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

public class From<T> extends BaseModelQueriable<T> {

    final String head;
    private final List<Join<?, T>> joins = new ArrayList<>();

    From(String head, Class<T> table) {
        super(table);
        this.head = head;
    }

    public Where<T> where(SQLOperator... conditions) {
        Where<T> where = new Where<>(this);
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    public <J> Join<J, T> join(Class<J> table, Join.JoinType type) {
        Join<J, T> join = new Join<>(this, table, type);
        joins.add(join);
        return join;
    }

    @Override
    String head() {
        return head;
    }

    @Override
    void appendQuery(StringBuilder query, List<Object> args) {
        query.append(head).append(" FROM ").append(FlowManager.getTableName(table));
        for (Join<?, T> join : joins) {
            join.appendJoin(query, args);
        }
    }
}
