/*
 * Stateless Rx Action1 that sends each Throwable to the static GroupsFragment.logSwitchError, so
 * one shared instance serves every caller.
 */
package com.brimedor.smartbulb2.ui.fragments;

import rx.functions.Action1;

final class GroupsErrorLogger implements Action1 {
  private static final GroupsErrorLogger instance = new GroupsErrorLogger();

  private GroupsErrorLogger() {}

  public static Action1 getInstance() {
    return instance;
  }

  @Override public void call(Object p1) {
    GroupsFragment.logSwitchError((Throwable) p1);
  }
}
