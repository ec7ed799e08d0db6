/*
 * Stateless Action1 that hands each error, cast to Throwable, to the static
 * ControlActivity.onBluetoothPollingError; get returns one shared instance, since no activity is
 * captured.
 */
package com.brimedor.smartbulb2.ui.activities;

import rx.functions.Action1;

final class BluetoothPollingErrorHandler implements Action1 {
  private static final BluetoothPollingErrorHandler INSTANCE = new BluetoothPollingErrorHandler();

  private BluetoothPollingErrorHandler() {
  }

  public static Action1 get() {
    return INSTANCE;
  }

  @Override public void call(Object p1) {
    ControlActivity.onBluetoothPollingError((Throwable) p1);
  }
}
