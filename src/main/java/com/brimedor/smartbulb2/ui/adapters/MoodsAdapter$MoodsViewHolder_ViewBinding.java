/*
 * Fills the mood row holder's title label and image button from the row view, and nulls both in
 * unbind, which throws if called a second time.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class MoodsAdapter$MoodsViewHolder_ViewBinding implements Unbinder {
  private MoodsAdapter.MoodsViewHolder target;

  public MoodsAdapter$MoodsViewHolder_ViewBinding(MoodsAdapter.MoodsViewHolder target, View source) {
    this.target = target;

    // The ids title and image must exist in the row with these types, or binding throws an
    // exception naming the field.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.moodImageButton = Utils.findRequiredViewAsType(source, R.id.image, "field 'moodImageButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    MoodsAdapter.MoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.moodImageButton = null;
  }
}
