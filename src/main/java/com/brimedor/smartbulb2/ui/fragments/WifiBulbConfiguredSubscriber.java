/*
 * Casts each item passed to call to WifiBulbConfiguredRxEvent and hands it to
 * BulbsFragment.onWifiBulbConfiguredEvent on the fragment bound in create.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.events.rx_bus.WifiBulbConfiguredRxEvent;

import rx.functions.Action1;

final class WifiBulbConfiguredSubscriber implements Action1 {

    private final BulbsFragment fragment;

    private WifiBulbConfiguredSubscriber(BulbsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(BulbsFragment fragment) {
        return new WifiBulbConfiguredSubscriber(fragment);
    }

    @Override
    public void call(Object event) {
        // An item of a mismatched type fails this cast.
        fragment.onWifiBulbConfiguredEvent((WifiBulbConfiguredRxEvent) event);
    }
}
