package com.brimedor.smartbulb2.ui.fragments;

import rx.functions.Action1;

final class EditGroupThrowableHandler implements Action1 {
  private final EditGroupFragment fragment;

  private EditGroupThrowableHandler(EditGroupFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(EditGroupFragment fragment) {
    return new EditGroupThrowableHandler(fragment);
  }

  /**
   * Goes to handleError, apart from the onBulbsSyncFailed and onDeleteFailed error routes. An argument that
   * is not a Throwable throws.
   */
  @Override public void call(Object p1) {
    fragment.handleError((Throwable) p1);
  }
}
