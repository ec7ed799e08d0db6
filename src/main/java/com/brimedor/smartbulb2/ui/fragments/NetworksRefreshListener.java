/*
 * Lets a swipe-to-refresh gesture restart the network scan: each onRefresh from the
 * SwipeRefreshLayout calls restartScan on the fragment bound at creation.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

final class NetworksRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final NetworksFragment fragment;

    private NetworksRefreshListener(final NetworksFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(final NetworksFragment fragment) {
        return new NetworksRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        fragment.restartScan();
    }

}
