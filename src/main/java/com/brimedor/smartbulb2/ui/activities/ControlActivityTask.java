/*
 * Runnable that fixes a Bulb at create time and, when run, asks ControlActivity to show its
 * add-more-devices bottom sheet for that bulb.
 */
package com.brimedor.smartbulb2.ui.activities;

import com.brimedor.smartbulb2.model.Bulb;

final class ControlActivityTask implements Runnable {
  private final ControlActivity activity;
  private final Bulb bulb;

  private ControlActivityTask(ControlActivity activity, Bulb bulb) {
    this.activity = activity;
    this.bulb = bulb;
  }

  public static Runnable create(ControlActivity activity, Bulb bulb) {
    return new ControlActivityTask(activity, bulb);
  }

  @Override public void run() {
    activity.showAddMoreDevicesBottomSheet(bulb);
  }
}
