/*
 * Stateless DBFlow OnModelChangedListener with one shared instance; each changed object is cast to
 * Model and passed to the static MainActivity.onBulbChanged, so no activity reference is held.
 */
package com.brimedor.smartbulb2.ui.activities;

final class DbModelChangeListener implements com.raizlabs.android.dbflow.structure.AsyncModel.OnModelChangedListener {
  private static final DbModelChangeListener INSTANCE = new DbModelChangeListener();

  private DbModelChangeListener() {
  }

  public static com.raizlabs.android.dbflow.structure.AsyncModel.OnModelChangedListener get() {
    return INSTANCE;
  }

  @Override public void onModelChanged(Object p1) {
    MainActivity.onBulbChanged((com.raizlabs.android.dbflow.structure.Model) p1);
  }
}
