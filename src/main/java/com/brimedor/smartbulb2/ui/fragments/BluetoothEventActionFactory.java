/*
 * Turns each value of an Rx stream into a Bluetooth timer callback on the one TimersFragment fixed
 * by create; call casts the value and forwards it.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.events.rx_bus.BluetoothBulbTimersRxEvent;

final class BluetoothEventActionFactory implements rx.functions.Action1 {

  /**
   * Kept for the action's whole life, so a live subscription also keeps the fragment reachable.
   */
  private final TimersFragment fragment;

  private BluetoothEventActionFactory(TimersFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(TimersFragment fragment) {
    return new BluetoothEventActionFactory(fragment);
  }

  @Override
  public void call(Object object) {
    // Expects only BluetoothBulbTimersRxEvent values; any other emitted type throws
    // ClassCastException here.
    fragment.onBluetoothTimersReceived((BluetoothBulbTimersRxEvent) object);
  }
}
