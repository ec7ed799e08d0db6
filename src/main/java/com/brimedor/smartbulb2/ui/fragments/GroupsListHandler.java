package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Bulb;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction.QueryResultListCallback;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class GroupsListHandler implements QueryResultListCallback {
  private final GroupsFragment fragment;

  private final Bulb bulb;

  /**
   * This is the creator's counter object itself, so any change made to it through access$2900 is
   * seen by every holder.
   */
  private final AtomicInteger count;

  private GroupsListHandler(GroupsFragment fragment, Bulb bulb, AtomicInteger count) {
    this.fragment = fragment;
    this.bulb = bulb;
    this.count = count;
  }

  public static QueryResultListCallback create(GroupsFragment fragment, Bulb bulb,
      AtomicInteger count) {
    return new GroupsListHandler(fragment, bulb, count);
  }

  /**
   * The bulb and counter captured at creation go with every result list.
   */
  @Override public void onListQueryResult(QueryTransaction p1, List p2) {
    GroupsFragment.access$2900(fragment, bulb, count, p1, p2);
  }
}
