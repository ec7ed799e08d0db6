/*
 * Adapts an RxJava Action1 to ControlActivity.onBluetoothStateChange for the activity captured at
 * create time.
 */
package com.brimedor.smartbulb2.ui.activities;

import com.brimedor.smartbulb2.events.rx_bus.BluetoothBulbStateChangeRxEvent;

import rx.functions.Action1;

final class BluetoothStateHandler implements Action1 {
  private final ControlActivity activity;

  private BluetoothStateHandler(ControlActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ControlActivity activity) {
    return new BluetoothStateHandler(activity);
  }

  /**
   * The cast expects a BluetoothBulbStateChangeRxEvent; any other item throws ClassCastException.
   */
  @Override public void call(Object p1) {
    activity.onBluetoothStateChange((BluetoothBulbStateChangeRxEvent) p1);
  }
}
