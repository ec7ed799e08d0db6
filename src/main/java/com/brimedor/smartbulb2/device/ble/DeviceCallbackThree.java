/*
 * RxJava Action1 that hands each result to the target BleBulbDevice's onNotifySuccess. Instances
 * come only from create.
 */
package com.brimedor.smartbulb2.device.ble;

import rx.functions.Action1;

final class DeviceCallbackThree implements Action1 {
  private final BleBulbDevice target;

  private DeviceCallbackThree(BleBulbDevice target) {
    this.target = target;
  }

  public static Action1 create(BleBulbDevice target) {
    return new DeviceCallbackThree(target);
  }

  @Override
  public void call(Object result) {
    target.onNotifySuccess(result);
  }
}
