package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Group;

import java.util.Comparator;

final class GroupsBulbComparator implements Comparator {
  private static final GroupsBulbComparator instance = new GroupsBulbComparator();

  private GroupsBulbComparator() {}

  public static Comparator getInstance() {
    return instance;
  }

  /**
   * Both arguments must be Group instances. The order is whatever byName returns; no
   * tie-breaking is added here.
   */
  @Override public int compare(Object p1, Object p2) {
    return GroupsFragment.byName((Group) p1, (Group) p2);
  }
}
