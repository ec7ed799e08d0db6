/*
 * Connects a CloudBulbsAdapter.ActionsViewHolder to its layout by finding the OK button by id.
 * unbind clears that field and drops the holder, and it throws if it runs a second time.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class CloudBulbsAdapter$ActionsViewHolder_ViewBinding implements Unbinder {
  private CloudBulbsAdapter.ActionsViewHolder target;

  public CloudBulbsAdapter$ActionsViewHolder_ViewBinding(CloudBulbsAdapter.ActionsViewHolder target, View source) {
    this.target = target;

    // Throws if the layout has no btn_ok view or that view is not a Button.
    target.okButton = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'okButton'", Button.class);
  }

  @Override
  public void unbind() {
    CloudBulbsAdapter.ActionsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.okButton = null;
  }
}
