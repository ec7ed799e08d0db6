/*
 * RxJava Action1 that hands each result to the target BleBulbDevice's onReadSuccess. Instances
 * come only from create.
 */
package com.brimedor.smartbulb2.device.ble;

import rx.functions.Action1;

final class DeviceCallbackTwo implements Action1 {
  private final BleBulbDevice target;

  private DeviceCallbackTwo(BleBulbDevice target) {
    this.target = target;
  }

  public static Action1 create(BleBulbDevice target) {
    return new DeviceCallbackTwo(target);
  }

  @Override
  public void call(Object result) {
    target.onReadSuccess(result);
  }
}
