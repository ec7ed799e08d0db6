package com.brimedor.smartbulb2.ui.fragments;

import com.raizlabs.android.dbflow.d.b_2;
import com.raizlabs.android.dbflow.d.b_2.b_3;

final class GroupsDbChangeListener implements b_3 {
  private final GroupsFragment fragment;

  private GroupsDbChangeListener(GroupsFragment fragment) {
    this.fragment = fragment;
  }

  public static b_3 create(GroupsFragment fragment) {
    return new GroupsDbChangeListener(fragment);
  }

  /**
   * The b_2 change object is passed to access$2200 uncast and unchecked, exactly as received.
   */
  @Override public void a(b_2 p1) {
    GroupsFragment.access$2200(fragment, p1);
  }
}
