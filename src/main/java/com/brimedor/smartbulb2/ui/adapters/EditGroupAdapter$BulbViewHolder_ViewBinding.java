/*
 * Connects an EditGroupAdapter.BulbViewHolder to its row, storing the bulb name text and checkbox
 * image found by id. unbind nulls both fields and forgets the holder.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class EditGroupAdapter$BulbViewHolder_ViewBinding implements Unbinder {
  private EditGroupAdapter.BulbViewHolder target;

  public EditGroupAdapter$BulbViewHolder_ViewBinding(EditGroupAdapter.BulbViewHolder target, View source) {
    this.target = target;

    target.bulbNameTextView = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'bulbNameTextView'", TextView.class);
    target.checkboxImageView = Utils.findRequiredViewAsType(source, R.id.img_checkbox, "field 'checkboxImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditGroupAdapter.BulbViewHolder target = this.target;
    // A second unbind throws IllegalStateException because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bulbNameTextView = null;
    target.checkboxImageView = null;
  }
}
