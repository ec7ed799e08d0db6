/*
 * Connects a FunctionsAdapter.FunctionViewHolder to its row: the constructor finds the required
 * ImageButton with id image in the source view and stores it in functionImageButton, and unbind
 * clears that field and the target.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class FunctionsAdapter$FunctionViewHolder_ViewBinding implements Unbinder {
  private FunctionsAdapter.FunctionViewHolder target;

  public FunctionsAdapter$FunctionViewHolder_ViewBinding(FunctionsAdapter.FunctionViewHolder target, View source) {
    this.target = target;

    target.functionImageButton = Utils.findRequiredViewAsType(source, R.id.image, "field 'functionImageButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    FunctionsAdapter.FunctionViewHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.functionImageButton = null;
  }
}
