/*
 * Stateless Stream Function that maps each BulbGroupMember to its getId() value, shared through
 * one instance.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.annimon.stream.function.Function;
import com.brimedor.smartbulb2.model.BulbGroupMember;

final class ListItemIdMapper implements Function {
  private static final ListItemIdMapper instance = new ListItemIdMapper();

  private ListItemIdMapper() {}

  public static Function getInstance() {
    return instance;
  }

  @Override public Object apply(Object p1) {
    // A null element throws NullPointerException at getId; other types throw ClassCastException.
    return ((BulbGroupMember) p1).getId();
  }
}
