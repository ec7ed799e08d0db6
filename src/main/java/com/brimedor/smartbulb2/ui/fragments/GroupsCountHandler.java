package com.brimedor.smartbulb2.ui.fragments;

import rx.functions.Action1;

final class GroupsCountHandler implements Action1 {
  private final GroupsFragment fragment;

  private GroupsCountHandler(GroupsFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(GroupsFragment fragment) {
    return new GroupsCountHandler(fragment);
  }

  /**
   * The value is cast to Long but not unboxed, so a null count reaches onBleConnectionTimeout without
   * throwing here.
   */
  @Override public void call(Object p1) {
    fragment.onBleConnectionTimeout((Long) p1);
  }
}
