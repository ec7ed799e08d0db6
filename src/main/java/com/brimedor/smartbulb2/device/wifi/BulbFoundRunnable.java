/*
 * Carries one parsed discovery reply from the background task to the main-thread Handler, where
 * run() passes the fields back to the task for the listener.
 */
package com.brimedor.smartbulb2.device.wifi;

final class BulbFoundRunnable implements Runnable {
  private final BulbDiscovery.DiscoveryTask task;
  private final String[] fields;

  private BulbFoundRunnable(BulbDiscovery.DiscoveryTask task, String[] fields) {
    this.task = task;
    this.fields = fields;
  }

  public static Runnable create(BulbDiscovery.DiscoveryTask task, String[] fields) {
    return new BulbFoundRunnable(task, fields);
  }

  @Override
  public void run() {
    task.notifyDeviceFound(fields);
  }
}
