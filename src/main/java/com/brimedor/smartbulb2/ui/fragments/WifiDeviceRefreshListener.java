/*
 * Swipe-to-refresh handler for WifiDeviceFragment. Each pull gesture calls startScan directly, so
 * every refresh starts a new scan with no throttling here; only the fragment reference is kept.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Refresh listener for the wifi device fragment
 */

final class WifiDeviceRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  private final WifiDeviceFragment fragment;

  private WifiDeviceRefreshListener(WifiDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(WifiDeviceFragment fragment) {
    return new WifiDeviceRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    fragment.startScan();
  }

}
