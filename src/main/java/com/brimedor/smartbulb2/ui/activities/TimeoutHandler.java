/*
 * Action1 bound to one ControlActivity; each item is cast to Long and passed to
 * onConnectionTimeout, so a non-Long item throws ClassCastException.
 */
package com.brimedor.smartbulb2.ui.activities;

import rx.functions.Action1;

final class TimeoutHandler implements Action1 {
  private final ControlActivity activity;

  private TimeoutHandler(ControlActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ControlActivity activity) {
    return new TimeoutHandler(activity);
  }

  @Override public void call(Object p1) {
    activity.onConnectionTimeout((Long) p1);
  }
}
