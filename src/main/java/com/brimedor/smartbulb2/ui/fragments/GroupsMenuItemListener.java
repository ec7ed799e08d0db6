package com.brimedor.smartbulb2.ui.fragments;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

final class GroupsMenuItemListener implements PopupMenu.OnMenuItemClickListener {
  private final GroupsFragment fragment;

  /**
   * The menu this listener was created for is passed to onAddItemChosen with each clicked item.
   */
  private final PopupMenu menu;

  private GroupsMenuItemListener(GroupsFragment fragment, PopupMenu menu) {
    this.fragment = fragment;
    this.menu = menu;
  }

  public static PopupMenu.OnMenuItemClickListener create(GroupsFragment fragment, PopupMenu menu) {
    return new GroupsMenuItemListener(fragment, menu);
  }

  /**
   * The fragment's boolean result is returned unchanged.
   */
  @Override public boolean onMenuItemClick(MenuItem p1) {
    return fragment.onAddItemChosen(menu, p1);
  }
}
