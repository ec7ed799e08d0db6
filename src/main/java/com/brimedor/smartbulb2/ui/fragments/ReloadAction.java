/*
 * A no-argument action that calls onWifiScanStopped on the BulbsFragment bound by create each time
 * it is invoked.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class ReloadAction implements rx.functions.Action0 {

  private final BulbsFragment fragment;

  private ReloadAction(BulbsFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action0 create(BulbsFragment fragment) {
    return new ReloadAction(fragment);
  }

  @Override
  public void call() {
    fragment.onWifiScanStopped();
  }

}
