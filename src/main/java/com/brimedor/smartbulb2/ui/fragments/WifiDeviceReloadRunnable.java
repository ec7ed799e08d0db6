/*
 * Runnable whose run calls finishFlow on the stored WifiDeviceFragment. It holds only that
 * fragment reference.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class WifiDeviceReloadRunnable implements Runnable {

  private final WifiDeviceFragment fragment;

  private WifiDeviceReloadRunnable(WifiDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(WifiDeviceFragment fragment) {
    return new WifiDeviceReloadRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.finishFlow();
  }
}
