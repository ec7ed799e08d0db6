package com.brimedor.smartbulb2.ui.fragments;

import com.raizlabs.android.dbflow.structure.AsyncModel.OnModelChangedListener;
import com.raizlabs.android.dbflow.structure.Model;

final class EditModeDbHandler implements OnModelChangedListener {
  private final EditModeFragment fragment;

  private EditModeDbHandler(EditModeFragment fragment) {
    this.fragment = fragment;
  }

  public static OnModelChangedListener create(EditModeFragment fragment) {
    return new EditModeDbHandler(fragment);
  }

  /**
   * Goes to onModeSaved. The argument must be an Model or null; anything else throws
   * ClassCastException.
   */
  @Override public void onModelChanged(Object p1) {
    fragment.onModeSaved((Model) p1);
  }
}
