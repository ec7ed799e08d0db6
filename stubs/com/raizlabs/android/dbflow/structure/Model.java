/* Stand-in for DBFlow 4's Model (see config/FlowManager): a row that saves and deletes itself. */
package com.raizlabs.android.dbflow.structure;

public interface Model {

    boolean save();

    boolean delete();

    boolean update();

    boolean exists();
}
