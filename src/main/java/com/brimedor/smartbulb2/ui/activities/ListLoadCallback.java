/*
 * DBFlow list-query callback that passes a query's results to MainActivity.onListLoaded for the
 * group captured at create time.
 */
package com.brimedor.smartbulb2.ui.activities;

import java.util.List;

import com.brimedor.smartbulb2.model.Group;

final class ListLoadCallback implements com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction.QueryResultListCallback {
  private final MainActivity activity;
  private final Group group;

  private ListLoadCallback(MainActivity activity, Group group) {
    this.activity = activity;
    this.group = group;
  }

  public static com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction.QueryResultListCallback create(MainActivity activity, Group group) {
    return new ListLoadCallback(activity, group);
  }

  /**
   * The raw List leaves the element type unchecked here; onListLoaded receives the group first,
   * then the transaction and the list as DBFlow delivers them.
   */
  @Override public void onListQueryResult(com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction p1, List p2) {
    activity.onListLoaded(group, p1, p2);
  }
}
