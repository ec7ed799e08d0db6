package com.brimedor.smartbulb2.ui.fragments;

import rx.functions.Action1;

final class GroupsSyncErrorHandler implements Action1 {
  private final GroupsFragment fragment;

  private GroupsSyncErrorHandler(GroupsFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(GroupsFragment fragment) {
    return new GroupsSyncErrorHandler(fragment);
  }

  /**
   * A third Throwable route in GroupsFragment, through onBleError, kept apart from the other
   * error handlers.
   */
  @Override public void call(Object p1) {
    fragment.onBleError((Throwable) p1);
  }
}
