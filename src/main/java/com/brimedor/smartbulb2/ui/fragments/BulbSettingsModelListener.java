package com.brimedor.smartbulb2.ui.fragments;

final class BulbSettingsModelListener implements com.raizlabs.android.dbflow.structure.a_2.a_3 {

  private final BulbSettingsFragment fragment;

  private BulbSettingsModelListener(BulbSettingsFragment fragment) {
    this.fragment = fragment;
  }

  public static com.raizlabs.android.dbflow.structure.a_2.a_3 create(BulbSettingsFragment fragment) {
    return new BulbSettingsModelListener(fragment);
  }

  @Override
  public void a(Object model) {
    // Casts to the type onBulbDbChanged takes; a model of any other type throws
    // ClassCastException.
    fragment.onBulbDbChanged((com.raizlabs.android.dbflow.structure.e) model);
  }

}
