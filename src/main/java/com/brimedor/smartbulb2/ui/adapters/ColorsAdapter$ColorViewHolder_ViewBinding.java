/*
 * Connects a ColorsAdapter.ColorViewHolder to its item layout by looking up the color image.
 * unbind clears that field and the stored holder, and a second call throws.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class ColorsAdapter$ColorViewHolder_ViewBinding implements Unbinder {
  private ColorsAdapter.ColorViewHolder target;

  public ColorsAdapter$ColorViewHolder_ViewBinding(ColorsAdapter.ColorViewHolder target, View source) {
    this.target = target;

    // The lookup requires a view with id color_image that is an ImageView, and it throws
    // otherwise.
    target.colorImageView = Utils.findRequiredViewAsType(source, R.id.color_image, "field 'colorImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ColorsAdapter.ColorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorImageView = null;
  }
}
