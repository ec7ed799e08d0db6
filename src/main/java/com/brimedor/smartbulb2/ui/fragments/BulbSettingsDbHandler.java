package com.brimedor.smartbulb2.ui.fragments;

import com.raizlabs.android.dbflow.structure.a_2.a_3;
import com.raizlabs.android.dbflow.structure.e;

final class BulbSettingsDbHandler implements a_3 {
  private final BulbSettingsFragment fragment;

  private BulbSettingsDbHandler(BulbSettingsFragment fragment) {
    this.fragment = fragment;
  }

  public static a_3 create(BulbSettingsFragment fragment) {
    return new BulbSettingsDbHandler(fragment);
  }

  /**
   * An argument that is not an e throws ClassCastException before access$2400 runs.
   */
  @Override public void a(Object p1) {
    BulbSettingsFragment.access$2400(fragment, (e) p1);
  }
}
