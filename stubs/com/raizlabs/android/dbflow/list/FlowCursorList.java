/*
 * Stand-in for DBFlow 4's FlowCursorList (see config/FlowManager): a list of a query's rows whose
 * listeners hear each refresh; the app reads the rows elsewhere, so only the listeners are kept.
 */
package com.raizlabs.android.dbflow.list;

import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FlowCursorList<T> {

    public interface OnCursorRefreshListener<T> {
        void onCursorRefreshed(FlowCursorList<T> cursorList);
    }

    private final List<OnCursorRefreshListener<T>> listeners = new CopyOnWriteArrayList<>();

    public FlowCursorList(BaseModelQueriable<T> queriable) {
    }

    public void addOnCursorRefreshListener(OnCursorRefreshListener<T> listener) {
        listeners.add(listener);
    }

    public void removeOnCursorRefreshListener(OnCursorRefreshListener<T> listener) {
        listeners.remove(listener);
    }

    public void refresh() {
        for (OnCursorRefreshListener<T> listener : listeners) {
            listener.onCursorRefreshed(this);
        }
    }

    public void close() {
        listeners.clear();
    }
}
