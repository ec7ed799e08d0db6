/*
 * Connects a GroupsAdapter.GroupInfoViewHolder to six views of its row: the container, the shadow
 * image, the name and quantity texts, and the on/off and preferences buttons. The constructor
 * finds each view by id and casts it to the type of its field. unbind nulls every one of those
 * fields, but first clears target so that a repeated unbind is rejected.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class GroupsAdapter$GroupInfoViewHolder_ViewBinding implements Unbinder {
  private GroupsAdapter.GroupInfoViewHolder target;

  public GroupsAdapter$GroupInfoViewHolder_ViewBinding(GroupsAdapter.GroupInfoViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so a layout that lacks any of these ids makes the constructor fail
    // instead of leaving a null field.
    target.groupContainer = Utils.findRequiredViewAsType(source, R.id.group_container, "field 'groupContainer'", ViewGroup.class);
    target.shadowImageView = Utils.findRequiredViewAsType(source, R.id.img_shadow, "field 'shadowImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'nameTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'amountTextView'", TextView.class);
    target.onOffButton = Utils.findRequiredViewAsType(source, R.id.btn_on_off, "field 'onOffButton'", ImageButton.class);
    target.prefButton = Utils.findRequiredViewAsType(source, R.id.btn_preferences, "field 'prefButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    GroupsAdapter.GroupInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupContainer = null;
    target.shadowImageView = null;
    target.nameTextView = null;
    target.amountTextView = null;
    target.onOffButton = null;
    target.prefButton = null;
  }
}
