package com.brimedor.smartbulb2.ui.fragments;

import com.raizlabs.android.dbflow.structure.a_2.a_3;
import com.raizlabs.android.dbflow.structure.e;

final class EditModeModelHandler implements a_3 {
  private final EditModeFragment fragment;

  private EditModeModelHandler(EditModeFragment fragment) {
    this.fragment = fragment;
  }

  public static a_3 create(EditModeFragment fragment) {
    return new EditModeModelHandler(fragment);
  }

  /**
   * Goes to access$2400. An argument that is not an e throws ClassCastException before the
   * fragment sees it.
   */
  @Override public void a(Object p1) {
    EditModeFragment.access$2400(fragment, (e) p1);
  }
}
