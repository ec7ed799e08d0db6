package com.brimedor.smartbulb2.ui.fragments;

import com.raizlabs.android.dbflow.structure.a_2.a_3;
import com.raizlabs.android.dbflow.structure.e;

final class EditGroupModelHandler implements a_3 {
  private final EditGroupFragment fragment;

  private EditGroupModelHandler(EditGroupFragment fragment) {
    this.fragment = fragment;
  }

  public static a_3 create(EditGroupFragment fragment) {
    return new EditGroupModelHandler(fragment);
  }

  /**
   * Same shape as EditGroupDbHandler but goes to access$3000. An argument that is not an e throws
   * ClassCastException.
   */
  @Override public void a(Object p1) {
    EditGroupFragment.access$3000(fragment, (e) p1);
  }
}
