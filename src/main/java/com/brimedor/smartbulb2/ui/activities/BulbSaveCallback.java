/*
 * A DBFlow async-model listener that remembers the activity and group. When a save finishes, it
 * passes the changed Model, together with them, to MainActivity.onBulbSaved.
 */
package com.brimedor.smartbulb2.ui.activities;

import com.brimedor.smartbulb2.model.Group;

final class BulbSaveCallback implements com.raizlabs.android.dbflow.structure.AsyncModel.OnModelChangedListener {
  private final MainActivity activity;
  private final Group group;

  private BulbSaveCallback(MainActivity activity, Group group) {
    this.activity = activity;
    this.group = group;
  }

  public static com.raizlabs.android.dbflow.structure.AsyncModel.OnModelChangedListener create(MainActivity activity, Group group) {
    return new BulbSaveCallback(activity, group);
  }

  @Override
  public void onModelChanged(Object result) {
    MainActivity.onBulbSaved(activity, group, (com.raizlabs.android.dbflow.structure.Model) result);
  }
}
