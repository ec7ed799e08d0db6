/*
 * Forwards each item an RxJava stream passes to call to BulbsFragment.onBluetoothConnectionEvent;
 * the fragment is fixed by create and stays referenced while this subscriber is kept.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.events.rx_bus.BluetoothBulbConnectionRxEvent;

import rx.functions.Action1;

final class BluetoothBulbConnectionSubscriber implements Action1 {

    private final BulbsFragment fragment;

    private BluetoothBulbConnectionSubscriber(BulbsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(BulbsFragment fragment) {
        return new BluetoothBulbConnectionSubscriber(fragment);
    }

    @Override
    public void call(Object event) {
        // An item of any other type throws ClassCastException.
        fragment.onBluetoothConnectionEvent((BluetoothBulbConnectionRxEvent) event);
    }
}
