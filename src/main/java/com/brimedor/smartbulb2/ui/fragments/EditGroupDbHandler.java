/*
 * Forwards DBFlow model-change callbacks to EditGroupFragment.onGroupDeleted, casting the untyped
 * argument to Model; the handler keeps only the fragment reference and no state of its own.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.raizlabs.android.dbflow.structure.AsyncModel.OnModelChangedListener;
import com.raizlabs.android.dbflow.structure.Model;

final class EditGroupDbHandler implements OnModelChangedListener {
  private final EditGroupFragment fragment;

  private EditGroupDbHandler(EditGroupFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Builds a new instance on each call; instances share nothing, so any one of them behaves the
   * same.
   */
  public static OnModelChangedListener create(EditGroupFragment fragment) {
    return new EditGroupDbHandler(fragment);
  }

  /**
   * An argument that is not an Model throws ClassCastException before onGroupDeleted runs.
   */
  @Override public void onModelChanged(Object p1) {
    fragment.onGroupDeleted((Model) p1);
  }
}
