/*
 * QueryResultListCallback that forwards a DBFlow list result to ModesFragment.onModeColorsLoaded
 * together with three values fixed at creation: a Mode, an AtomicInteger counter and a List.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Mode;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction.QueryResultListCallback;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class ModesSyncListHandler implements QueryResultListCallback {
  private final ModesFragment fragment;

  private final Mode mode;

  /**
   * Stored by reference, so any change made to the counter through one handler's call is seen by
   * every handler built with the same counter.
   */
  private final AtomicInteger count;

  /**
   * The list is kept by reference, not copied; changes the caller makes to it after creation show
   * up in later callbacks.
   */
  private final List modes;

  private ModesSyncListHandler(ModesFragment fragment, Mode mode, AtomicInteger count,
      List modes) {
    this.fragment = fragment;
    this.mode = mode;
    this.count = count;
    this.modes = modes;
  }

  public static QueryResultListCallback create(ModesFragment fragment, Mode mode,
      AtomicInteger count, List modes) {
    return new ModesSyncListHandler(fragment, mode, count, modes);
  }

  /**
   * The mode, the shared counter and the list captured at creation go with every result passed to
   * onModeColorsLoaded.
   */
  @Override public void onListQueryResult(QueryTransaction p1, List p2) {
    fragment.onModeColorsLoaded(mode, count, modes, p1, p2);
  }
}
