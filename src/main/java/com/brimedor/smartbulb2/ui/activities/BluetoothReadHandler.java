/*
 * Stateless Action1 whose get returns one shared instance; it passes each item, cast to byte[], to
 * the static ControlActivity.onBluetoothRead.
 */
package com.brimedor.smartbulb2.ui.activities;

import rx.functions.Action1;

final class BluetoothReadHandler implements Action1 {
  private static final BluetoothReadHandler INSTANCE = new BluetoothReadHandler();

  private BluetoothReadHandler() {
  }

  public static Action1 get() {
    return INSTANCE;
  }

  @Override public void call(Object p1) {
    ControlActivity.onBluetoothRead((byte[]) p1);
  }
}
