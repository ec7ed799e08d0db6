package com.brimedor.smartbulb2.ui.activities;

import rx.functions.Action1;

final class ThrowableHandler4 implements Action1 {
  /**
   * Stateless, so one instance is shared. Write errors go to a static ControlActivity method.
   */
  private static final ThrowableHandler4 INSTANCE = new ThrowableHandler4();

  private ThrowableHandler4() {
  }

  public static Action1 get() {
    return INSTANCE;
  }

  @Override public void call(Object p1) {
    ControlActivity.onBluetoothWriteError((Throwable) p1);
  }
}
