/*
 * A shared, stateless Rx error action. Like BluetoothErrorActionFactory, it casts each object to
 * Throwable and passes it to TimersFragment.onTimerReqFailure.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class WifiErrorActionFactory implements rx.functions.Action1 {

  private static final WifiErrorActionFactory INSTANCE = new WifiErrorActionFactory();

  private WifiErrorActionFactory() {
  }

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object object) {
    TimersFragment.onTimerReqFailure((Throwable) object);
  }
}
