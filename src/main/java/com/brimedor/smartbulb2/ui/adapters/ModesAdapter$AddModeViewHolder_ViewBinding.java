/*
 * Binds the add-mode row's button into its holder on construction and clears it again in unbind,
 * so the holder keeps no view reference once unbound.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class ModesAdapter$AddModeViewHolder_ViewBinding implements Unbinder {
  private ModesAdapter.AddModeViewHolder target;

  public ModesAdapter$AddModeViewHolder_ViewBinding(ModesAdapter.AddModeViewHolder target, View source) {
    this.target = target;

    target.addModeButton = Utils.findRequiredViewAsType(source, R.id.btn_add_mode, "field 'addModeButton'", Button.class);
  }

  @Override
  public void unbind() {
    ModesAdapter.AddModeViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addModeButton = null;
  }
}
