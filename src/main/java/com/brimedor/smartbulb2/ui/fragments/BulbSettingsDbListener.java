/*
 * DBFlow model-change listener bound to one BulbSettingsFragment$1 instance, which create stores.
 * Each changed model is cast to Model and handed, together with that stored instance, to the
 * static access$2100 method; a different model type throws ClassCastException.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class BulbSettingsDbListener implements com.raizlabs.android.dbflow.structure.AsyncModel.OnModelChangedListener {

  private final BulbSettingsFragment$1 outer;

  private BulbSettingsDbListener(BulbSettingsFragment$1 outer) {
    this.outer = outer;
  }

  public static com.raizlabs.android.dbflow.structure.AsyncModel.OnModelChangedListener create(BulbSettingsFragment$1 outer) {
    return new BulbSettingsDbListener(outer);
  }

  @Override
  public void onModelChanged(Object model) {
    BulbSettingsFragment$1.access$2100(outer, (com.raizlabs.android.dbflow.structure.Model) model);
  }
}
