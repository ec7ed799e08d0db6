/*
 * Runnable that calls onRefreshTimerEnded on the stored WifiDeviceFragment each time it runs. It
 * keeps no other state.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class WifiDeviceDelayedRunnable implements Runnable {

  private final WifiDeviceFragment fragment;

  private WifiDeviceDelayedRunnable(WifiDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(WifiDeviceFragment fragment) {
    return new WifiDeviceDelayedRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.onRefreshTimerEnded();
  }
}
