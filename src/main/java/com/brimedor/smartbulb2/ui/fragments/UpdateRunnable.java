/*
 * Each run calls onWifiScanFinished on the BulbsFragment bound by create, which returns a fresh
 * instance per call.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class UpdateRunnable implements Runnable {

  private final BulbsFragment fragment;

  private UpdateRunnable(BulbsFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(BulbsFragment fragment) {
    return new UpdateRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.onWifiScanFinished();
  }

}
