/*
 * Rx Action1 that delivers each BluetoothBulbConnectionRxEvent to
 * GroupsFragment.onBluetoothBulbConnection.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.events.rx_bus.BluetoothBulbConnectionRxEvent;

import rx.functions.Action1;

final class GroupsBluetoothEventHandler implements Action1 {
  private final GroupsFragment fragment;

  private GroupsBluetoothEventHandler(GroupsFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(GroupsFragment fragment) {
    return new GroupsBluetoothEventHandler(fragment);
  }

  @Override public void call(Object p1) {
    // Other event types throw ClassCastException here, before the fragment is called; null is
    // forwarded.
    fragment.onBluetoothBulbConnection((BluetoothBulbConnectionRxEvent) p1);
  }
}
