/*
 * Connects an EditGroupAdapter.TopViewHolder to its layout by looking up seven views: the about,
 * header, name and bulbs-in-group texts, the shadow image, the name container and the next button.
 * The constructor assigns them to the holder's fields. unbind drops the holder and then sets each
 * field back to null.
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

public class EditGroupAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private EditGroupAdapter.TopViewHolder target;

  public EditGroupAdapter$TopViewHolder_ViewBinding(EditGroupAdapter.TopViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, so the holder cannot be built
    // from an incomplete layout.
    target.aboutTextView = Utils.findRequiredViewAsType(source, R.id.txt_about, "field 'aboutTextView'", TextView.class);
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'headerTextView'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'nameTextView'", TextView.class);
    target.bulbsInGroupTextView = Utils.findRequiredViewAsType(source, R.id.txt_bulbs_in_group, "field 'bulbsInGroupTextView'", TextView.class);
    target.shadowImageView = Utils.findRequiredViewAsType(source, R.id.img_shadow, "field 'shadowImageView'", ImageView.class);
    target.containerViewGroup = Utils.findRequiredViewAsType(source, R.id.container_name, "field 'containerViewGroup'", ViewGroup.class);
    target.nextImageButton = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'nextImageButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    EditGroupAdapter.TopViewHolder target = this.target;
    // Because target is cleared before the fields are nulled, a repeated call always hits this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutTextView = null;
    target.headerTextView = null;
    target.nameTextView = null;
    target.bulbsInGroupTextView = null;
    target.shadowImageView = null;
    target.containerViewGroup = null;
    target.nextImageButton = null;
  }
}
