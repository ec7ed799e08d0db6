package com.brimedor.smartbulb2.ui.fragments;

import rx.functions.Action1;

final class GroupsThrowableLogger implements Action1 {
  private static final GroupsThrowableLogger instance = new GroupsThrowableLogger();

  private GroupsThrowableLogger() {}

  public static Action1 getInstance() {
    return instance;
  }

  /**
   * Like GroupsErrorLogger but goes through logSwitchError. It holds no fragment, so one instance is
   * shared.
   */
  @Override public void call(Object p1) {
    GroupsFragment.logSwitchError((Throwable) p1);
  }
}
