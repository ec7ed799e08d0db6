/*
 * ListSelectDialog callback that passes the dialog's result to MainActivity.onBulbsSelected,
 * together with the adapter and group captured at create time.
 */
package com.brimedor.smartbulb2.ui.activities;

import com.brimedor.smartbulb2.model.Group;
import com.brimedor.smartbulb2.ui.adapters.DialogBulbsAdapter;
import com.brimedor.smartbulb2.ui.dialogs.ListSelectDialog;

final class BulbSelectListener implements ListSelectDialog.ListSelectDialogCallback {
  private final MainActivity activity;
  private final DialogBulbsAdapter adapter;
  private final Group group;

  private BulbSelectListener(MainActivity activity, DialogBulbsAdapter adapter, Group group) {
    this.activity = activity;
    this.adapter = adapter;
    this.group = group;
  }

  public static ListSelectDialog.ListSelectDialogCallback create(MainActivity activity, DialogBulbsAdapter adapter,
      Group group) {
    return new BulbSelectListener(activity, adapter, group);
  }

  @Override public void onResult(ListSelectDialog p1) {
    // The argument order differs from the constructor's: the adapter, then the group, then the
    // dialog that produced the result.
    activity.onBulbsSelected(adapter, group, p1);
  }
}
