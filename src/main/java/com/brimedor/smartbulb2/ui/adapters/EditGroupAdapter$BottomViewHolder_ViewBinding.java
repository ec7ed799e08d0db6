/*
 * Connects an EditGroupAdapter.BottomViewHolder to its layout. The constructor looks up seven
 * views by id and stores each in the holder: the cancel, save and next buttons, the delete and
 * actions containers, the delete text and the shadow image. unbind clears all seven and releases
 * the holder, so it may run only once.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class EditGroupAdapter$BottomViewHolder_ViewBinding implements Unbinder {
  private EditGroupAdapter.BottomViewHolder target;

  public EditGroupAdapter$BottomViewHolder_ViewBinding(EditGroupAdapter.BottomViewHolder target, View source) {
    this.target = target;

    // Each lookup also checks the view's type: cancel and save must be Buttons, next an
    // ImageButton and the two containers ViewGroups. A type mismatch or a missing id throws while
    // the holder is being built.
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'cancelButton'", Button.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'saveButton'", Button.class);
    target.deleteViewGroup = Utils.findRequiredViewAsType(source, R.id.container_delete, "field 'deleteViewGroup'", ViewGroup.class);
    target.actionsViewGroup = Utils.findRequiredViewAsType(source, R.id.container_actions, "field 'actionsViewGroup'", ViewGroup.class);
    target.deleteTextView = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'deleteTextView'", TextView.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'nextButton'", ImageButton.class);
    target.shadowImageView = Utils.findRequiredViewAsType(source, R.id.img_shadow, "field 'shadowImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditGroupAdapter.BottomViewHolder target = this.target;
    // Throwing here rather than returning quietly makes a double release visible to the caller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelButton = null;
    target.saveButton = null;
    target.deleteViewGroup = null;
    target.actionsViewGroup = null;
    target.deleteTextView = null;
    target.nextButton = null;
    target.shadowImageView = null;
  }
}
