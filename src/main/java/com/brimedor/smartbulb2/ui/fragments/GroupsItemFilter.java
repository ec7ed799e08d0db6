package com.brimedor.smartbulb2.ui.fragments;

import com.annimon.stream.function.Predicate;
import com.brimedor.smartbulb2.model.Bulb;

final class GroupsItemFilter implements Predicate {
  private static final GroupsItemFilter instance = new GroupsItemFilter();

  private GroupsItemFilter() {}

  public static Predicate getInstance() {
    return instance;
  }

  /**
   * No fragment instance is involved; the result depends on the Bulb passed in, so one shared
   * filter is enough.
   */
  @Override public boolean test(Object p1) {
    return GroupsFragment.isListed((Bulb) p1);
  }
}
