/*
 * Connects a CloudBulbsAdapter.RemoteBulbViewHolder to its row. The constructor finds the name
 * text and the checkbox image by id and stores them in the holder, and unbind nulls both fields
 * and forgets the holder.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class CloudBulbsAdapter$RemoteBulbViewHolder_ViewBinding implements Unbinder {
  private CloudBulbsAdapter.RemoteBulbViewHolder target;

  public CloudBulbsAdapter$RemoteBulbViewHolder_ViewBinding(CloudBulbsAdapter.RemoteBulbViewHolder target,
      View source) {
    this.target = target;

    target.bulbNameTextView = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'bulbNameTextView'", TextView.class);
    target.checkboxImageView = Utils.findRequiredViewAsType(source, R.id.img_checkbox, "field 'checkboxImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CloudBulbsAdapter.RemoteBulbViewHolder target = this.target;
    // Guards against a repeated unbind, which would otherwise work on a null target, by throwing
    // IllegalStateException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bulbNameTextView = null;
    target.checkboxImageView = null;
  }
}
