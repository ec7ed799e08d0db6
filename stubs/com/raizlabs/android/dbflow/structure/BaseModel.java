/* Stand-in for DBFlow 4's BaseModel (see config/FlowManager): a row handled by its table's adapter. */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel implements Model {

    @SuppressWarnings("unchecked")
    ModelAdapter<BaseModel> getModelAdapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    @Override
    public boolean save() {
        return getModelAdapter().save(this);
    }

    @Override
    public boolean delete() {
        return getModelAdapter().delete(this);
    }

    @Override
    public boolean update() {
        return getModelAdapter().update(this);
    }

    @Override
    public boolean exists() {
        return getModelAdapter().exists(this);
    }

    /** Reads this row's stored columns back into it, when the row exists. */
    public void load() {
        getModelAdapter().load(this);
    }

    public AsyncModel<BaseModel> async() {
        return new AsyncModel<>(this);
    }
}
