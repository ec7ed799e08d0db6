/*
 * Fills GroupsAdapter.AddGroupViewHolder's addGroupButton with the required Button whose id is
 * btn_add_group in the source view. unbind nulls both that field and target, and a second unbind
 * throws IllegalStateException.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class GroupsAdapter$AddGroupViewHolder_ViewBinding implements Unbinder {
  private GroupsAdapter.AddGroupViewHolder target;

  public GroupsAdapter$AddGroupViewHolder_ViewBinding(GroupsAdapter.AddGroupViewHolder target, View source) {
    this.target = target;

    target.addGroupButton = Utils.findRequiredViewAsType(source, R.id.btn_add_group, "field 'addGroupButton'", Button.class);
  }

  @Override
  public void unbind() {
    GroupsAdapter.AddGroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addGroupButton = null;
  }
}
