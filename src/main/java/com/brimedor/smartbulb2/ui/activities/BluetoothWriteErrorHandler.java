/*
 * Stateless Action1 with one shared instance from get, passing each error, cast to Throwable, to
 * the static ControlActivity.onBluetoothWriteError.
 */
package com.brimedor.smartbulb2.ui.activities;

import rx.functions.Action1;

final class BluetoothWriteErrorHandler implements Action1 {
  private static final BluetoothWriteErrorHandler INSTANCE = new BluetoothWriteErrorHandler();

  private BluetoothWriteErrorHandler() {
  }

  public static Action1 get() {
    return INSTANCE;
  }

  @Override public void call(Object p1) {
    ControlActivity.onBluetoothWriteError((Throwable) p1);
  }
}
