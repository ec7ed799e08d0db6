/*
 * Forwards each value of an Rx stream of Wi-Fi timer events to the TimersFragment bound by create,
 * mirroring the Bluetooth timer action.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.events.rx_bus.WifiBulbTimersRxEvent;

final class WifiEventActionFactory implements rx.functions.Action1 {

  private final TimersFragment fragment;

  private WifiEventActionFactory(TimersFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Each call makes a new action bound to the given fragment.
   */
  public static rx.functions.Action1 create(TimersFragment fragment) {
    return new WifiEventActionFactory(fragment);
  }

  @Override
  public void call(Object object) {
    // Expects only WifiBulbTimersRxEvent values; anything else on this stream throws
    // ClassCastException.
    fragment.onWifiTimersReceived((WifiBulbTimersRxEvent) object);
  }
}
