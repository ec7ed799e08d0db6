/*
 * Adapts an RxJava Action1 to ControlActivity.onBluetoothConnectionError for one activity; call
 * casts its untyped argument to Throwable, so any other item throws ClassCastException.
 */
package com.brimedor.smartbulb2.ui.activities;

import rx.functions.Action1;

final class BluetoothConnectionErrorHandler implements Action1 {
  private final ControlActivity activity;

  private BluetoothConnectionErrorHandler(ControlActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ControlActivity activity) {
    return new BluetoothConnectionErrorHandler(activity);
  }

  @Override public void call(Object p1) {
    activity.onBluetoothConnectionError((Throwable) p1);
  }
}
