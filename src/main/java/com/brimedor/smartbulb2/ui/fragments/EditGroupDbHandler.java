package com.brimedor.smartbulb2.ui.fragments;

import com.raizlabs.android.dbflow.structure.a_2.a_3;
import com.raizlabs.android.dbflow.structure.e;

/**
 * Holds a strong reference to the fragment, so the fragment stays reachable while this callback is
 * referenced.
 */
final class EditGroupDbHandler implements a_3 {
  private final EditGroupFragment fragment;

  private EditGroupDbHandler(EditGroupFragment fragment) {
    this.fragment = fragment;
  }

  public static a_3 create(EditGroupFragment fragment) {
    return new EditGroupDbHandler(fragment);
  }

  /**
   * An argument that is not an e throws ClassCastException before access$2900 runs.
   */
  @Override public void a(Object p1) {
    EditGroupFragment.access$2900(fragment, (e) p1);
  }
}
