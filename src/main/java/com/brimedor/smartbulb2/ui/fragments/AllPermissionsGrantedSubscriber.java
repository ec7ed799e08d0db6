/*
 * Forwards each item an RxJava stream passes to call to BulbsFragment.onAllPermissionsGranted, and
 * keeps a reference to the fragment given to create for as long as this subscriber is kept.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.events.rx_bus.AllPermissionsGrantedRxEvent;

import rx.functions.Action1;

final class AllPermissionsGrantedSubscriber implements Action1 {

    private final BulbsFragment fragment;

    private AllPermissionsGrantedSubscriber(BulbsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(BulbsFragment fragment) {
        return new AllPermissionsGrantedSubscriber(fragment);
    }

    @Override
    public void call(Object event) {
        // An item that is not an AllPermissionsGrantedRxEvent throws ClassCastException here.
        fragment.onAllPermissionsGranted((AllPermissionsGrantedRxEvent) event);
    }
}
