/*
 * RxJava Action1 that hands each result to the target BleBulbDevice's onWriteSuccess. Instances
 * come only from create.
 */
package com.brimedor.smartbulb2.device.ble;

import rx.functions.Action1;

final class DeviceCallbackOne implements Action1 {
  private final BleBulbDevice target;

  private DeviceCallbackOne(BleBulbDevice target) {
    this.target = target;
  }

  public static Action1 create(BleBulbDevice target) {
    return new DeviceCallbackOne(target);
  }

  @Override
  public void call(Object result) {
    target.onWriteSuccess(result);
  }
}
