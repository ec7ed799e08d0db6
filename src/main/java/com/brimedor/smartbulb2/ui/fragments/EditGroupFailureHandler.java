package com.brimedor.smartbulb2.ui.fragments;

import rx.functions.Action1;

final class EditGroupFailureHandler implements Action1 {
  private final EditGroupFragment fragment;

  private EditGroupFailureHandler(EditGroupFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(EditGroupFragment fragment) {
    return new EditGroupFailureHandler(fragment);
  }

  /**
   * Same cast rule as EditGroupErrorHandler, but errors go to onDeleteFailed instead of onBulbsSyncFailed.
   */
  @Override public void call(Object p1) {
    fragment.onDeleteFailed((Throwable) p1);
  }
}
