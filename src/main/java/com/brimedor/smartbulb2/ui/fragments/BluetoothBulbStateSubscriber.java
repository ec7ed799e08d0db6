/*
 * Casts each emitted item and delivers it to onBluetoothBulbStateChange on the BulbsFragment bound
 * in create, so the stream must carry only BluetoothBulbStateChangeRxEvent values.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.events.rx_bus.BluetoothBulbStateChangeRxEvent;

import rx.functions.Action1;

final class BluetoothBulbStateSubscriber implements Action1 {

    private final BulbsFragment fragment;

    private BluetoothBulbStateSubscriber(BulbsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(BulbsFragment fragment) {
        return new BluetoothBulbStateSubscriber(fragment);
    }

    @Override
    public void call(Object event) {
        // Any other type fails this cast.
        fragment.onBluetoothBulbStateChange((BluetoothBulbStateChangeRxEvent) event);
    }
}
