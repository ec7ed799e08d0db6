package com.brimedor.smartbulb2.ui.activities;

import rx.functions.Action1;

final class ThrowableHandler3 implements Action1 {
  /**
   * Stateless, so one instance is shared. Polling errors go to a static ControlActivity method.
   */
  private static final ThrowableHandler3 INSTANCE = new ThrowableHandler3();

  private ThrowableHandler3() {
  }

  public static Action1 get() {
    return INSTANCE;
  }

  @Override public void call(Object p1) {
    ControlActivity.onBluetoothPollingError((Throwable) p1);
  }
}
