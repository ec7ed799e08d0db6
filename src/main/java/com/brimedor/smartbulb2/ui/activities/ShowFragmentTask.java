/*
 * Runnable that holds an activity and a fragment and calls BaseActivity.showFragment with them
 * when run, letting the call be deferred.
 */
package com.brimedor.smartbulb2.ui.activities;

import android.support.v4.app.Fragment;

final class ShowFragmentTask implements Runnable {
  private final BaseActivity activity;
  private final Fragment fragment;

  private ShowFragmentTask(BaseActivity activity, Fragment fragment) {
    this.activity = activity;
    this.fragment = fragment;
  }

  public static Runnable create(BaseActivity activity, Fragment fragment) {
    return new ShowFragmentTask(activity, fragment);
  }

  @Override public void run() {
    activity.showFragment(fragment);
  }
}
