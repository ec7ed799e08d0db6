package com.brimedor.smartbulb2.ui.fragments;

import android.view.MenuItem;

/**
 * Keeps the menu with the fragment so BulbsFragment.onAddItemChosen receives both plus the item;
 * its boolean result is returned unchanged.
 */
final class MenuItemClickListener implements android.support.v7.widget.PopupMenu.OnMenuItemClickListener {

  private final BulbsFragment fragment;

  private final android.support.v7.widget.PopupMenu menu;

  private MenuItemClickListener(BulbsFragment fragment, android.support.v7.widget.PopupMenu menu) {
    this.fragment = fragment;
    this.menu = menu;
  }

  public static android.support.v7.widget.PopupMenu.OnMenuItemClickListener create(BulbsFragment fragment,
      android.support.v7.widget.PopupMenu menu) {
    return new MenuItemClickListener(fragment, menu);
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    return fragment.onAddItemChosen(menu, item);
  }

}
