/*
 * Connects a BulbsAdapter.BulbInfoViewHolder to its row layout by looking up ten views by id.
 * These are the on/off, add and edit buttons, the name text, the bulb container, the main shadow
 * and icon images, and the container, text and shadow image for new bulbs. The constructor fills
 * the holder's fields, and unbind sets each one back to null and drops the holder.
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

public class BulbsAdapter$BulbInfoViewHolder_ViewBinding implements Unbinder {
  private BulbsAdapter.BulbInfoViewHolder target;

  /**
   * Each lookup throws if the layout lacks that id or the view is not of the requested type, so
   * the row must contain all ten views.
   */
  public BulbsAdapter$BulbInfoViewHolder_ViewBinding(BulbsAdapter.BulbInfoViewHolder target, View source) {
    this.target = target;

    target.onOffButton = Utils.findRequiredViewAsType(source, R.id.btn_on_off, "field 'onOffButton'", ImageButton.class);
    target.addBulbButton = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'addBulbButton'", ImageButton.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'nameTextView'", TextView.class);
    target.bulbViewGroup = Utils.findRequiredViewAsType(source, R.id.bulb_container, "field 'bulbViewGroup'", ViewGroup.class);
    target.editImageButton = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'editImageButton'", ImageButton.class);
    target.shadowImageView = Utils.findRequiredViewAsType(source, R.id.img_shadow, "field 'shadowImageView'", ImageView.class);
    target.newBulbsContainer = Utils.findRequiredViewAsType(source, R.id.container_new_bulbs, "field 'newBulbsContainer'", ViewGroup.class);
    target.newBulbsTextView = Utils.findRequiredViewAsType(source, R.id.txt_new_bulbs, "field 'newBulbsTextView'", TextView.class);
    target.newBulbsShadowImageView = Utils.findRequiredViewAsType(source, R.id.img_shadow_new_bulbs, "field 'newBulbsShadowImageView'", ImageView.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'iconImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    BulbsAdapter.BulbInfoViewHolder target = this.target;
    // Calling unbind twice throws because target is already cleared. The check runs before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onOffButton = null;
    target.addBulbButton = null;
    target.nameTextView = null;
    target.bulbViewGroup = null;
    target.editImageButton = null;
    target.shadowImageView = null;
    target.newBulbsContainer = null;
    target.newBulbsTextView = null;
    target.newBulbsShadowImageView = null;
    target.iconImageView = null;
  }
}
