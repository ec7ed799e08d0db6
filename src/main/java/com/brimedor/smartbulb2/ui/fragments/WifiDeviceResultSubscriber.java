/*
 * Casts each emitted item to WifiDeviceFragmentResultRxEvent and passes it to
 * BulbsFragment.onWifiDeviceResult on the fragment captured by create.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.events.rx_bus.WifiDeviceFragmentResultRxEvent;

import rx.functions.Action1;

final class WifiDeviceResultSubscriber implements Action1 {

    private final BulbsFragment fragment;

    private WifiDeviceResultSubscriber(BulbsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(BulbsFragment fragment) {
        return new WifiDeviceResultSubscriber(fragment);
    }

    @Override
    public void call(Object event) {
        // The raw Action1 lets any Object through, so this cast is the only type check.
        fragment.onWifiDeviceResult((WifiDeviceFragmentResultRxEvent) event);
    }
}
