/*
 * Stand-in for DBFlow 4's AsyncModel (see config/FlowManager): saves or deletes a model and tells
 * the listener on the main thread, as DBFlow does.
 */
package com.raizlabs.android.dbflow.structure;

import android.os.Handler;
import android.os.Looper;

public class AsyncModel<T extends Model> {

    public interface OnModelChangedListener<T> {
        void onModelChanged(T model);
    }

    private final T model;
    private OnModelChangedListener<T> listener;

    public AsyncModel(T model) {
        this.model = model;
    }

    public AsyncModel<T> withListener(OnModelChangedListener<T> listener) {
        this.listener = listener;
        return this;
    }

    public boolean save() {
        return notifyChanged(model.save());
    }

    public boolean delete() {
        return notifyChanged(model.delete());
    }

    private boolean notifyChanged(boolean result) {
        OnModelChangedListener<T> target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onModelChanged(model));
        }
        return result;
    }
}
