/*
 * Stand-in for DBFlow 4's AsyncQuery (see config/FlowManager): runs its query when executed and
 * hands the rows to the list callback on the main thread, as DBFlow does.
 */
package com.raizlabs.android.dbflow.sql.language;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;

public class AsyncQuery<T> {

    private final BaseModelQueriable<T> queriable;
    private QueryTransaction.QueryResultListCallback<T> callback;

    AsyncQuery(BaseModelQueriable<T> queriable) {
        this.queriable = queriable;
    }

    public AsyncQuery<T> queryListResultCallback(QueryTransaction.QueryResultListCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    public void execute() {
        if (callback == null) {
            queriable.execute();
            return;
        }
        List<T> result = queriable.queryList();
        QueryTransaction.QueryResultListCallback<T> listener = callback;
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onListQueryResult(new QueryTransaction<T>(), result));
    }
}
