package com.brimedor.smartbulb2.ui.fragments;

import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction.QueryResultListCallback;

import java.util.List;

final class GroupsDbListHandler implements QueryResultListCallback {
  private final GroupsFragment fragment;

  private GroupsDbListHandler(GroupsFragment fragment) {
    this.fragment = fragment;
  }

  public static QueryResultListCallback create(GroupsFragment fragment) {
    return new GroupsDbListHandler(fragment);
  }

  /**
   * Both arguments are forwarded to onLocalGroupsLoaded as given, with no cast or type check on the list.
   */
  @Override public void onListQueryResult(QueryTransaction p1, List p2) {
    fragment.onLocalGroupsLoaded(p1, p2);
  }
}
