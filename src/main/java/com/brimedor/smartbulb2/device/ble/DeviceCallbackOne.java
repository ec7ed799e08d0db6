package com.brimedor.smartbulb2.device.ble;

import rx.functions.Action1;

/**
 * Holds a device so every result received reaches its onWriteSuccess.
 */
final class DeviceCallbackOne implements b_2 {
  private final BleBulbDevice target;

  private DeviceCallbackOne(BleBulbDevice target) {
    this.target = target;
  }

  public static Action1 create(BleBulbDevice target) {
    return new DeviceCallbackOne(target);
  }

  @Override
  public void a(Object result) {
    target.onWriteSuccess(result);
  }
}
