/*
 * Action1 bound to one ControlActivity that casts each error to Throwable and passes it to
 * onWifiStateError; each create call makes a new instance.
 */
package com.brimedor.smartbulb2.ui.activities;

import rx.functions.Action1;

final class WifiStateErrorHandler implements Action1 {
  private final ControlActivity activity;

  private WifiStateErrorHandler(ControlActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ControlActivity activity) {
    return new WifiStateErrorHandler(activity);
  }

  @Override public void call(Object p1) {
    activity.onWifiStateError((Throwable) p1);
  }
}
