/*
 * Connects a DialogGroupsAdapter.GroupInfoViewHolder to its row, filling the name text and
 * checkbox image fields from views found by id. unbind nulls both fields and forgets the holder,
 * and it throws IllegalStateException if called after it already ran.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class DialogGroupsAdapter$GroupInfoViewHolder_ViewBinding implements Unbinder {
  private DialogGroupsAdapter.GroupInfoViewHolder target;

  public DialogGroupsAdapter$GroupInfoViewHolder_ViewBinding(DialogGroupsAdapter.GroupInfoViewHolder target,
      View source) {
    this.target = target;

    // Requires the row to contain a TextView with id txt_name and an ImageView with id
    // img_checkbox, and the lookup throws otherwise.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'nameTextView'", TextView.class);
    target.checkboxImageView = Utils.findRequiredViewAsType(source, R.id.img_checkbox, "field 'checkboxImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    DialogGroupsAdapter.GroupInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.checkboxImageView = null;
  }
}
