/*
 * Each run calls notifyBulbsChanged on the bound BulbsFragment, and create returns a new instance
 * for every call.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class RefreshRunnable implements Runnable {

  private final BulbsFragment fragment;

  private RefreshRunnable(BulbsFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(BulbsFragment fragment) {
    return new RefreshRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.notifyBulbsChanged();
  }

}
