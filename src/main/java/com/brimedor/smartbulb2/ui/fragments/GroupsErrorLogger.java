package com.brimedor.smartbulb2.ui.fragments;

import rx.b.b_2;

final class GroupsErrorLogger implements b_2 {
  private static final GroupsErrorLogger instance = new GroupsErrorLogger();

  private GroupsErrorLogger() {}

  public static b_2 getInstance() {
    return instance;
  }

  /**
   * Holds no fragment, so keeping this shared instance keeps no fragment reachable.
   */
  @Override public void a(Object p1) {
    GroupsFragment.access$2500((Throwable) p1);
  }
}
