package com.brimedor.smartbulb2.device.ble;

import rx.functions.Action1;

/**
 * Holds a device so every result received reaches its onReadSuccess.
 */
final class DeviceCallbackTwo implements b_2 {
  private final BleBulbDevice target;

  private DeviceCallbackTwo(BleBulbDevice target) {
    this.target = target;
  }

  public static Action1 create(BleBulbDevice target) {
    return new DeviceCallbackTwo(target);
  }

  @Override
  public void a(Object result) {
    target.onReadSuccess(result);
  }
}
