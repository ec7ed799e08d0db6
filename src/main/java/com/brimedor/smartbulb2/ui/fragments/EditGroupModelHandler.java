package com.brimedor.smartbulb2.ui.fragments;

import com.raizlabs.android.dbflow.structure.AsyncModel.OnModelChangedListener;
import com.raizlabs.android.dbflow.structure.Model;

final class EditGroupModelHandler implements OnModelChangedListener {
  private final EditGroupFragment fragment;

  private EditGroupModelHandler(EditGroupFragment fragment) {
    this.fragment = fragment;
  }

  public static OnModelChangedListener create(EditGroupFragment fragment) {
    return new EditGroupModelHandler(fragment);
  }

  /**
   * Same shape as EditGroupDbHandler but goes to onGroupDeleted. An argument that is not an Model throws
   * ClassCastException.
   */
  @Override public void onModelChanged(Object p1) {
    fragment.onGroupDeleted((Model) p1);
  }
}
