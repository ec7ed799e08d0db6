/*
 * Stateless ListSelectDialog callback whose get returns one shared instance; it passes each
 * finished dialog to the static MainActivity.onSelectDialogResult.
 */
package com.brimedor.smartbulb2.ui.activities;

import com.brimedor.smartbulb2.ui.dialogs.ListSelectDialog;

final class DialogSelectListener implements ListSelectDialog.ListSelectDialogCallback {
  private static final DialogSelectListener INSTANCE = new DialogSelectListener();

  private DialogSelectListener() {
  }

  public static ListSelectDialog.ListSelectDialogCallback get() {
    return INSTANCE;
  }

  @Override public void onResult(ListSelectDialog p1) {
    MainActivity.onSelectDialogResult(p1);
  }
}
