/*
 * Adapts an RxJava Action1 to ControlActivity.onBluetoothConnectionEvent, binding one activity per
 * create call.
 */
package com.brimedor.smartbulb2.ui.activities;

import com.brimedor.smartbulb2.events.rx_bus.BluetoothBulbConnectionRxEvent;

import rx.functions.Action1;

final class BluetoothConnectionHandler implements Action1 {
  private final ControlActivity activity;

  private BluetoothConnectionHandler(ControlActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ControlActivity activity) {
    return new BluetoothConnectionHandler(activity);
  }

  /**
   * The raw Action1 hands in Object, and the cast expects a BluetoothBulbConnectionRxEvent; any
   * other item throws ClassCastException.
   */
  @Override public void call(Object p1) {
    activity.onBluetoothConnectionEvent((BluetoothBulbConnectionRxEvent) p1);
  }
}
