package com.brimedor.smartbulb2.ui.fragments;

import rx.functions.Action1;

final class EditGroupErrorHandler implements Action1 {
  private final EditGroupFragment fragment;

  private EditGroupErrorHandler(EditGroupFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(EditGroupFragment fragment) {
    return new EditGroupErrorHandler(fragment);
  }

  /**
   * An argument that is not a Throwable throws ClassCastException; null reaches onBulbsSyncFailed
   * unchanged.
   */
  @Override public void call(Object p1) {
    fragment.onBulbsSyncFailed((Throwable) p1);
  }
}
