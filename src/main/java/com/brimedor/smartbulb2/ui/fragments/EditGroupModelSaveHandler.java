package com.brimedor.smartbulb2.ui.fragments;

import com.raizlabs.android.dbflow.structure.AsyncModel.OnModelChangedListener;
import com.raizlabs.android.dbflow.structure.Model;

final class EditGroupModelSaveHandler implements OnModelChangedListener {
  private final EditGroupFragment fragment;

  private EditGroupModelSaveHandler(EditGroupFragment fragment) {
    this.fragment = fragment;
  }

  public static OnModelChangedListener create(EditGroupFragment fragment) {
    return new EditGroupModelSaveHandler(fragment);
  }

  /**
   * Each of the three Model callbacks reaches a different fragment method, so they cannot replace one
   * another.
   */
  @Override public void onModelChanged(Object p1) {
    fragment.onGroupSaved((Model) p1);
  }
}
