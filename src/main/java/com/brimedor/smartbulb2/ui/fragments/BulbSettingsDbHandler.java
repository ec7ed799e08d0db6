/*
 * Adapts a DBFlow async model-change callback to BulbSettingsFragment, casting each notification
 * to Model and handing it to onUnlinked.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.raizlabs.android.dbflow.structure.AsyncModel.OnModelChangedListener;
import com.raizlabs.android.dbflow.structure.Model;

final class BulbSettingsDbHandler implements OnModelChangedListener {
  /**
   * Held for the handler's lifetime, so the fragment stays reachable as long as this listener is
   * referenced.
   */
  private final BulbSettingsFragment fragment;

  private BulbSettingsDbHandler(BulbSettingsFragment fragment) {
    this.fragment = fragment;
  }

  public static OnModelChangedListener create(BulbSettingsFragment fragment) {
    return new BulbSettingsDbHandler(fragment);
  }

  /**
   * An argument that is not an Model throws ClassCastException before onUnlinked runs.
   */
  @Override public void onModelChanged(Object p1) {
    fragment.onUnlinked((Model) p1);
  }
}
