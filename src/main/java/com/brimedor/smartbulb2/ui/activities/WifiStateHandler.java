/*
 * Action1 bound to one ControlActivity that casts each item to WifiBulbStateChangeRxEvent and
 * passes it to onWifiStateChange, so any other type throws ClassCastException.
 */
package com.brimedor.smartbulb2.ui.activities;

import com.brimedor.smartbulb2.events.rx_bus.WifiBulbStateChangeRxEvent;

import rx.functions.Action1;

final class WifiStateHandler implements Action1 {
  private final ControlActivity activity;

  private WifiStateHandler(ControlActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ControlActivity activity) {
    return new WifiStateHandler(activity);
  }

  @Override public void call(Object p1) {
    activity.onWifiStateChange((WifiBulbStateChangeRxEvent) p1);
  }
}
