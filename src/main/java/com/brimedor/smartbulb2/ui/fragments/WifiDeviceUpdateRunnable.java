/*
 * Runnable whose run calls onConnectTimeout on the stored WifiDeviceFragment. It holds only that
 * fragment reference.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class WifiDeviceUpdateRunnable implements Runnable {

  private final WifiDeviceFragment fragment;

  private WifiDeviceUpdateRunnable(WifiDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(WifiDeviceFragment fragment) {
    return new WifiDeviceUpdateRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.onConnectTimeout();
  }
}
