/*
 * Casts each item passed to call to HomeWifiNetworkConnectedRxEvent and forwards it to
 * BulbsFragment.onHomeWifiConnected; the fragment from create stays referenced while this
 * subscriber is kept.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.events.rx_bus.HomeWifiNetworkConnectedRxEvent;

import rx.functions.Action1;

final class HomeWifiConnectedSubscriber implements Action1 {

    private final BulbsFragment fragment;

    private HomeWifiConnectedSubscriber(BulbsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(BulbsFragment fragment) {
        return new HomeWifiConnectedSubscriber(fragment);
    }

    @Override
    public void call(Object event) {
        fragment.onHomeWifiConnected((HomeWifiNetworkConnectedRxEvent) event);
    }
}
