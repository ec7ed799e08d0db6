/*
 * Dialog cancel listener bound to one ControlActivity; on cancel it passes the cancelled
 * DialogInterface to onTipDialogCanceled and adds no logic of its own.
 */
package com.brimedor.smartbulb2.ui.activities;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
  private final ControlActivity activity;

  private CancelListener(ControlActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnCancelListener create(ControlActivity activity) {
    return new CancelListener(activity);
  }

  @Override public void onCancel(DialogInterface p1) {
    activity.onTipDialogCanceled(p1);
  }
}
