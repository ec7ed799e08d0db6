package com.brimedor.smartbulb2.ui.activities;

import rx.functions.Action1;

final class ByteArrayHandler2 implements Action1 {
  /**
   * Stateless, so one instance is shared. Written bytes go to a static ControlActivity method.
   */
  private static final ByteArrayHandler2 INSTANCE = new ByteArrayHandler2();

  private ByteArrayHandler2() {
  }

  public static Action1 get() {
    return INSTANCE;
  }

  @Override public void call(Object p1) {
    ControlActivity.onBluetoothWrite((byte[]) p1);
  }
}
