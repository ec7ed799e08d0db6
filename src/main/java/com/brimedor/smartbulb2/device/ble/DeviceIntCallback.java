/*
 * RxJava Action1 that passes a result to BleBulbDevice.onCommandSent together with the int
 * captured when create built it.
 */
package com.brimedor.smartbulb2.device.ble;

import rx.functions.Action1;

final class DeviceIntCallback implements Action1 {
  private final BleBulbDevice target;
  private final int value;

  private DeviceIntCallback(BleBulbDevice target, int value) {
    this.target = target;
    this.value = value;
  }

  public static Action1 create(BleBulbDevice target, int value) {
    return new DeviceIntCallback(target, value);
  }

  @Override
  public void call(Object result) {
    target.onCommandSent(value, result);
  }
}
