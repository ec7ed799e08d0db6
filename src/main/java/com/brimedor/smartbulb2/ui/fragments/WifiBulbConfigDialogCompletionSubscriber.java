/*
 * Forwards each item from an RxJava stream to BulbsFragment.onConfiguringDialogCompleted, cast to
 * WifiBulbConfiguringDialogCompletionRxEvent; the fragment is bound once in create and stays
 * referenced until this subscriber is released.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.events.rx_bus.WifiBulbConfiguringDialogCompletionRxEvent;

import rx.functions.Action1;

final class WifiBulbConfigDialogCompletionSubscriber implements Action1 {

    private final BulbsFragment fragment;

    private WifiBulbConfigDialogCompletionSubscriber(BulbsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(BulbsFragment fragment) {
        return new WifiBulbConfigDialogCompletionSubscriber(fragment);
    }

    @Override
    public void call(Object event) {
        // Items of other types throw ClassCastException.
        fragment.onConfiguringDialogCompleted((WifiBulbConfiguringDialogCompletionRxEvent) event);
    }
}
