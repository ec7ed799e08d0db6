/*
 * Button callback for the SplashActivity error dialog. It dismisses the dialog and then finishes
 * the activity, so pressing the button closes the splash.
 */
package com.brimedor.smartbulb2.ui.activities;

final class DismissDialogCallback
    implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
  private final SplashActivity activity;

  private DismissDialogCallback(SplashActivity activity) {
    this.activity = activity;
  }

  public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback create(SplashActivity activity) {
    return new DismissDialogCallback(activity);
  }

  @Override
  public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
    // dismissErrorDialog is package-private in SplashActivity so that this class can call it.
    activity.dismissErrorDialog();
    activity.finish();
  }
}
