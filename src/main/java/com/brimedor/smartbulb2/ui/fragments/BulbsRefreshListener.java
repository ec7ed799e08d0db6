/*
 * Swipe-to-refresh handler for BulbsFragment. Each pull gesture calls onPulledDown on the stored
 * fragment directly, and the listener holds nothing but that reference.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

final class BulbsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  private final BulbsFragment fragment;

  private BulbsRefreshListener(BulbsFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(BulbsFragment fragment) {
    return new BulbsRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    fragment.onPulledDown();
  }
}
