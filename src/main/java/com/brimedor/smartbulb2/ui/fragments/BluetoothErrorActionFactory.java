/*
 * A single shared, stateless Rx error action. Each received object is cast to Throwable and passed
 * to TimersFragment's static onTimerReqFailure; a value that is not a Throwable throws
 * ClassCastException.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class BluetoothErrorActionFactory implements rx.functions.Action1 {

  private static final BluetoothErrorActionFactory INSTANCE = new BluetoothErrorActionFactory();

  private BluetoothErrorActionFactory() {}

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    TimersFragment.onTimerReqFailure((Throwable) o);
  }
}
