package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Group;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction.QueryResultListCallback;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class GroupsListHandler implements QueryResultListCallback {
  private final GroupsFragment fragment;

  private final Group group;

  /**
   * This is the creator's counter object itself, so any change made to it through onGroupMembersLoaded is
   * seen by every holder.
   */
  private final AtomicInteger count;

  private GroupsListHandler(GroupsFragment fragment, Group group, AtomicInteger count) {
    this.fragment = fragment;
    this.group = group;
    this.count = count;
  }

  public static QueryResultListCallback create(GroupsFragment fragment, Group group,
      AtomicInteger count) {
    return new GroupsListHandler(fragment, group, count);
  }

  /**
   * The group and counter captured at creation go with every result list.
   */
  @Override public void onListQueryResult(QueryTransaction p1, List p2) {
    fragment.onGroupMembersLoaded(group, count, p1, p2);
  }
}
