package com.brimedor.smartbulb2.ui.fragments;

import android.support.v7.widget.at;
import android.view.MenuItem;

final class GroupsMenuItemListener implements at.b_2 {
  private final GroupsFragment fragment;

  /**
   * The menu this listener was created for is passed to access$2300 with each clicked item.
   */
  private final at menu;

  private GroupsMenuItemListener(GroupsFragment fragment, at menu) {
    this.fragment = fragment;
    this.menu = menu;
  }

  public static at.b_2 create(GroupsFragment fragment, at menu) {
    return new GroupsMenuItemListener(fragment, menu);
  }

  /**
   * The fragment's boolean result is returned unchanged.
   */
  @Override public boolean a(MenuItem p1) {
    return GroupsFragment.access$2300(fragment, menu, p1);
  }
}
