/*
 * A Runnable that SplashActivity posts with a delay; when run, it calls navigateNext on the
 * activity it was created with.
 */
package com.brimedor.smartbulb2.ui.activities;

final class LaunchRunnable implements Runnable {
  private final SplashActivity activity;

  private LaunchRunnable(SplashActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(SplashActivity activity) {
    return new LaunchRunnable(activity);
  }

  @Override
  public void run() {
    activity.navigateNext();
  }
}
