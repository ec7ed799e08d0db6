/*
 * An InputDialog callback that remembers a MainActivity and a Group. When the dialog produces a
 * result, it hands the dialog, the group and the activity to MainActivity.onBulbDetailsEntered.
 */
package com.brimedor.smartbulb2.ui.activities;

import com.brimedor.smartbulb2.model.Group;
import com.brimedor.smartbulb2.ui.dialogs.InputDialog;

final class BulbInputDialogCallback implements InputDialog.InputDialogCallback {
  private final MainActivity activity;
  private final Group group;

  private BulbInputDialogCallback(MainActivity activity, Group group) {
    this.activity = activity;
    this.group = group;
  }

  public static InputDialog.InputDialogCallback create(MainActivity activity, Group group) {
    return new BulbInputDialogCallback(activity, group);
  }

  @Override
  public void onResult(InputDialog dialog) {
    MainActivity.onBulbDetailsEntered(activity, group, dialog);
  }
}
