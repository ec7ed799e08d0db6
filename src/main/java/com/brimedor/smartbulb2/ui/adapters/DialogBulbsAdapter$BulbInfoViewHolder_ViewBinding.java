/*
 * Connects a DialogBulbsAdapter.BulbInfoViewHolder to its row by finding the name text and the
 * checkbox image by id. unbind sets both fields to null and forgets the holder, and it throws if
 * the holder was already released.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class DialogBulbsAdapter$BulbInfoViewHolder_ViewBinding implements Unbinder {
  private DialogBulbsAdapter.BulbInfoViewHolder target;

  public DialogBulbsAdapter$BulbInfoViewHolder_ViewBinding(DialogBulbsAdapter.BulbInfoViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw when the id is missing or the view has another type, so the inflated row
    // must provide both views.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'nameTextView'", TextView.class);
    target.checkboxImageView = Utils.findRequiredViewAsType(source, R.id.img_checkbox, "field 'checkboxImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    DialogBulbsAdapter.BulbInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.checkboxImageView = null;
  }
}
