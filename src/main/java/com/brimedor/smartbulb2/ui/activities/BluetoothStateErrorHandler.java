/*
 * Action1 bound to one ControlActivity that casts each error to Throwable and passes it to
 * onBluetoothStateError; a new instance comes from each create.
 */
package com.brimedor.smartbulb2.ui.activities;

import rx.functions.Action1;

final class BluetoothStateErrorHandler implements Action1 {
  private final ControlActivity activity;

  private BluetoothStateErrorHandler(ControlActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ControlActivity activity) {
    return new BluetoothStateErrorHandler(activity);
  }

  @Override public void call(Object p1) {
    activity.onBluetoothStateError((Throwable) p1);
  }
}
