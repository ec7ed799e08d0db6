package com.brimedor.smartbulb2.ui.fragments;

import com.raizlabs.android.dbflow.structure.a_2.a_3;
import com.raizlabs.android.dbflow.structure.e;

final class EditModeDbHandler implements a_3 {
  private final EditModeFragment fragment;

  private EditModeDbHandler(EditModeFragment fragment) {
    this.fragment = fragment;
  }

  public static a_3 create(EditModeFragment fragment) {
    return new EditModeDbHandler(fragment);
  }

  /**
   * Goes to access$2200. The argument must be an e or null; anything else throws
   * ClassCastException.
   */
  @Override public void a(Object p1) {
    EditModeFragment.access$2200(fragment, (e) p1);
  }
}
