/*
 * Runnable holding an activity, a BulbDevice and an int command, so
 * ControlActivity.startBulbCommand can be called later with the values fixed at create time.
 */
package com.brimedor.smartbulb2.ui.activities;

import com.brimedor.smartbulb2.device.BulbDevice;

final class BulbCommandTask implements Runnable {
  private final ControlActivity activity;
  private final BulbDevice device;
  private final int command;

  private BulbCommandTask(ControlActivity activity, BulbDevice device, int command) {
    this.activity = activity;
    this.device = device;
    // The command is copied as a primitive, so later changes to the caller's variable do not
    // affect this task.
    this.command = command;
  }

  public static Runnable create(ControlActivity activity, BulbDevice device, int command) {
    return new BulbCommandTask(activity, device, command);
  }

  @Override public void run() {
    activity.startBulbCommand(device, command);
  }
}
