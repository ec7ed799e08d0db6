package com.brimedor.smartbulb2.ui.fragments;

import rx.functions.Action1;

final class GroupsLoadErrorHandler implements Action1 {
  private final GroupsFragment fragment;

  private GroupsLoadErrorHandler(GroupsFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(GroupsFragment fragment) {
    return new GroupsLoadErrorHandler(fragment);
  }

  /**
   * Separate from GroupsErrorHandler: these errors go to onGroupsLoadError rather than onBleTimeoutError.
   */
  @Override public void call(Object p1) {
    fragment.onGroupsLoadError((Throwable) p1);
  }
}
