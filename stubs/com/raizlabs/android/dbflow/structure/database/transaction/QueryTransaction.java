/*
 * Stand-in for DBFlow 4's QueryTransaction (see config/FlowManager): the async query that produced a
 * result, and the callback that takes it.
 */
package com.raizlabs.android.dbflow.structure.database.transaction;

import java.util.List;

public class QueryTransaction<T> {

    public interface QueryResultListCallback<T> {
        void onListQueryResult(QueryTransaction transaction, List<T> tResult);
    }
}
