/*
 * Routes DBFlow list-query results to EditModeFragment.onNamesChecked, passing the transaction and
 * the raw result list unchanged.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction.QueryResultListCallback;

import java.util.List;

final class EditModeListHandler implements QueryResultListCallback {
  private final EditModeFragment fragment;

  private EditModeListHandler(EditModeFragment fragment) {
    this.fragment = fragment;
  }

  public static QueryResultListCallback create(EditModeFragment fragment) {
    return new EditModeListHandler(fragment);
  }

  @Override public void onListQueryResult(QueryTransaction p1, List p2) {
    // The list's elements are not checked here, and an empty or null list is passed on as is.
    fragment.onNamesChecked(p1, p2);
  }
}
