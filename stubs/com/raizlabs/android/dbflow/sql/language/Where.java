/* Stand-in for DBFlow 4's Where (see config/FlowManager): a query's conditions, joined by AND. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

public class Where<T> extends BaseModelQueriable<T> {

    private final From<T> from;
    private final OperatorGroup conditions = OperatorGroup.clause();
    private boolean empty = true;
    private String orderBy;

    Where(From<T> from) {
        super(from.table);
        this.from = from;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        empty = false;
        return this;
    }

    public Where<T> andAll(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            and(condition);
        }
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        // A second call replaces the earlier ordering, whereas DBFlow adds each call as a further
        // ORDER BY term.
        orderBy = property.getQuery() + (ascending ? " ASC" : " DESC");
        return this;
    }

    @Override
    String head() {
        return from.head;
    }

    @Override
    void appendQuery(StringBuilder query, List<Object> args) {
        from.appendQuery(query, args);
        if (!empty) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query, args);
        }
        if (orderBy != null) {
            query.append(" ORDER BY ").append(orderBy);
        }
    }
}
