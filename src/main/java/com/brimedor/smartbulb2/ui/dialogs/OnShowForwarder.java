/*
 * Passes the dialog's show event on to an InputDialog.InputDialogBuilder, so the builder can react
 * once the dialog is shown. It keeps a strong reference to that builder.
 */
package com.brimedor.smartbulb2.ui.dialogs;

import android.content.DialogInterface;

final class OnShowForwarder implements DialogInterface.OnShowListener {
  private final InputDialog.InputDialogBuilder listener;

  private OnShowForwarder(InputDialog.InputDialogBuilder listener) {
    this.listener = listener;
  }

  public static DialogInterface.OnShowListener create(InputDialog.InputDialogBuilder dialog) {
    return new OnShowForwarder(dialog);
  }

  @Override
  public void onShow(DialogInterface dialogInterface) {
    listener.onShow(dialogInterface);
  }
}
