/*
 * DBFlow listener tied to one BulbSettingsFragment instance. Each async model-change callback is
 * cast to Model and passed to that fragment's onBulbDbChanged, so the fragment decides how to
 * react to the stored bulb changing.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class BulbSettingsModelListener implements com.raizlabs.android.dbflow.structure.AsyncModel.OnModelChangedListener {

  private final BulbSettingsFragment fragment;

  private BulbSettingsModelListener(BulbSettingsFragment fragment) {
    this.fragment = fragment;
  }

  public static com.raizlabs.android.dbflow.structure.AsyncModel.OnModelChangedListener create(BulbSettingsFragment fragment) {
    return new BulbSettingsModelListener(fragment);
  }

  @Override
  public void onModelChanged(Object model) {
    fragment.onBulbDbChanged((com.raizlabs.android.dbflow.structure.Model) model);
  }

}
