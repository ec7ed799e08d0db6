/*
 * Adapts an RxJava Action1 to ControlActivity.onWifiConnectionEvent for the activity captured at
 * create time.
 */
package com.brimedor.smartbulb2.ui.activities;

import com.brimedor.smartbulb2.events.rx_bus.WifiBulbConnectionRxEvent;

import rx.functions.Action1;

final class WifiConnectionHandler implements Action1 {
  private final ControlActivity activity;

  private WifiConnectionHandler(ControlActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ControlActivity activity) {
    return new WifiConnectionHandler(activity);
  }

  /**
   * The cast expects a WifiBulbConnectionRxEvent; any other item throws ClassCastException.
   */
  @Override public void call(Object p1) {
    activity.onWifiConnectionEvent((WifiBulbConnectionRxEvent) p1);
  }
}
