/*
 * Delivers each item from an RxJava stream to BulbsFragment.onWifiBulbStateChange after casting it
 * to WifiBulbStateChangeRxEvent; the fragment comes from create.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.events.rx_bus.WifiBulbStateChangeRxEvent;

import rx.functions.Action1;

final class WifiBulbStateSubscriber implements Action1 {

    private final BulbsFragment fragment;

    private WifiBulbStateSubscriber(BulbsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(BulbsFragment fragment) {
        return new WifiBulbStateSubscriber(fragment);
    }

    @Override
    public void call(Object event) {
        // Items of another type throw ClassCastException.
        fragment.onWifiBulbStateChange((WifiBulbStateChangeRxEvent) event);
    }
}
