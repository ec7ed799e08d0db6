/*
 * A single stateless InputDialog callback that passes every result to
 * MainActivity.onDismissInputDialog.
 */
package com.brimedor.smartbulb2.ui.activities;

import com.brimedor.smartbulb2.ui.dialogs.InputDialog;

final class DismissInputDialogCallback implements InputDialog.InputDialogCallback {
  private static final DismissInputDialogCallback INSTANCE = new DismissInputDialogCallback();

  private DismissInputDialogCallback() {
  }

  public static InputDialog.InputDialogCallback getInstance() {
    return INSTANCE;
  }

  @Override
  public void onResult(InputDialog dialog) {
    MainActivity.onDismissInputDialog(dialog);
  }
}
