package com.brimedor.smartbulb2.ui.activities;

import rx.functions.Action1;

final class TimeoutErrorHandler implements Action1 {
  private final ControlActivity activity;

  private TimeoutErrorHandler(ControlActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ControlActivity activity) {
    return new TimeoutErrorHandler(activity);
  }

  /**
   * Routes a connection timeout error to the activity. Any non-Throwable item fails the cast.
   */
  @Override public void call(Object p1) {
    activity.onTimeoutError((Throwable) p1);
  }
}
