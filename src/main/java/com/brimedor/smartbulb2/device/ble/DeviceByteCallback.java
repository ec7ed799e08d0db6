/*
 * RxJava Action1 that passes a result to BleBulbDevice.onBrightnessSet together with the byte
 * captured by create.
 */
package com.brimedor.smartbulb2.device.ble;

import rx.functions.Action1;

final class DeviceByteCallback implements Action1 {
  private final BleBulbDevice target;
  private final byte value;

  /**
   * The constructor is private, so instances come only from create.
   */
  private DeviceByteCallback(BleBulbDevice target, byte value) {
    this.target = target;
    this.value = value;
  }

  public static Action1 create(BleBulbDevice target, byte value) {
    return new DeviceByteCallback(target, value);
  }

  @Override
  public void call(Object result) {
    target.onBrightnessSet(value, result);
  }
}
