package com.brimedor.smartbulb2.ui.fragments;

import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction.QueryResultListCallback;

import java.util.List;

final class ModesListHandler implements QueryResultListCallback {
  private final ModesFragment fragment;

  private ModesListHandler(ModesFragment fragment) {
    this.fragment = fragment;
  }

  public static QueryResultListCallback create(ModesFragment fragment) {
    return new ModesListHandler(fragment);
  }

  /**
   * Both arguments go to onModesLoaded as given, with no cast or check on the list's elements.
   */
  @Override public void onListQueryResult(QueryTransaction p1, List p2) {
    fragment.onModesLoaded(p1, p2);
  }
}
