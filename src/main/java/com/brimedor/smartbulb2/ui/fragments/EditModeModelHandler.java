package com.brimedor.smartbulb2.ui.fragments;

import com.raizlabs.android.dbflow.structure.AsyncModel.OnModelChangedListener;
import com.raizlabs.android.dbflow.structure.Model;

final class EditModeModelHandler implements OnModelChangedListener {
  private final EditModeFragment fragment;

  private EditModeModelHandler(EditModeFragment fragment) {
    this.fragment = fragment;
  }

  public static OnModelChangedListener create(EditModeFragment fragment) {
    return new EditModeModelHandler(fragment);
  }

  /**
   * Goes to onModeSaved. An argument that is not an Model throws ClassCastException before the
   * fragment sees it.
   */
  @Override public void onModelChanged(Object p1) {
    fragment.onModeSaved((Model) p1);
  }
}
