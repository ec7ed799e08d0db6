/*
 * Action1 bound to one ControlActivity that casts each error to Throwable and passes it to
 * onWifiConnectionError; each create call makes a new instance.
 */
package com.brimedor.smartbulb2.ui.activities;

import rx.functions.Action1;

final class WifiConnectionErrorHandler implements Action1 {
  private final ControlActivity activity;

  private WifiConnectionErrorHandler(ControlActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ControlActivity activity) {
    return new WifiConnectionErrorHandler(activity);
  }

  @Override public void call(Object p1) {
    activity.onWifiConnectionError((Throwable) p1);
  }
}
