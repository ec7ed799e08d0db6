/*
 * Forwards each emitted WifiBulbConnectionRxEvent to BulbsFragment.onWifiBulbConnection; the raw
 * Action1 accepts any Object, so the cast is the only type check.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.events.rx_bus.WifiBulbConnectionRxEvent;

import rx.functions.Action1;

final class WifiBulbConnectionSubscriber implements Action1 {

    private final BulbsFragment fragment;

    private WifiBulbConnectionSubscriber(BulbsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(BulbsFragment fragment) {
        return new WifiBulbConnectionSubscriber(fragment);
    }

    @Override
    public void call(Object event) {
        // A null item passes the cast unchanged.
        fragment.onWifiBulbConnection((WifiBulbConnectionRxEvent) event);
    }
}
