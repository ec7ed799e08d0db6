/*
 * Stateless Action1 whose get returns one shared instance; it passes each item, cast to byte[], to
 * the static ControlActivity.onBluetoothWrite.
 */
package com.brimedor.smartbulb2.ui.activities;

import rx.functions.Action1;

final class BluetoothWriteHandler implements Action1 {
  private static final BluetoothWriteHandler INSTANCE = new BluetoothWriteHandler();

  private BluetoothWriteHandler() {
  }

  public static Action1 get() {
    return INSTANCE;
  }

  @Override public void call(Object p1) {
    ControlActivity.onBluetoothWrite((byte[]) p1);
  }
}
