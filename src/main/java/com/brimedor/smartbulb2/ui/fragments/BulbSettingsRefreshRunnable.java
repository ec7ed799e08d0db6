/*
 * Runnable holding one BulbSettingsFragment$1 instance. Each run calls the static access$2200 with
 * that instance and does no other work.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class BulbSettingsRefreshRunnable implements Runnable {

  private final BulbSettingsFragment$1 outer;

  private BulbSettingsRefreshRunnable(BulbSettingsFragment$1 outer) {
    this.outer = outer;
  }

  public static Runnable create(BulbSettingsFragment$1 outer) {
    return new BulbSettingsRefreshRunnable(outer);
  }

  @Override
  public void run() {
    BulbSettingsFragment$1.access$2200(outer);
  }
}
