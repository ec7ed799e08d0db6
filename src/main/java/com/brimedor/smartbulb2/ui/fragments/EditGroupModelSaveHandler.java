package com.brimedor.smartbulb2.ui.fragments;

import com.raizlabs.android.dbflow.structure.a_2.a_3;
import com.raizlabs.android.dbflow.structure.e;

final class EditGroupModelSaveHandler implements a_3 {
  private final EditGroupFragment fragment;

  private EditGroupModelSaveHandler(EditGroupFragment fragment) {
    this.fragment = fragment;
  }

  public static a_3 create(EditGroupFragment fragment) {
    return new EditGroupModelSaveHandler(fragment);
  }

  /**
   * Each of the three e callbacks reaches a different fragment method, so they cannot replace one
   * another.
   */
  @Override public void a(Object p1) {
    EditGroupFragment.access$3100(fragment, (e) p1);
  }
}
