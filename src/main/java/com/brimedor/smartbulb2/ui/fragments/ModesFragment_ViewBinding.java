/*
 * Binds ModesFragment's modes list field to its required RecyclerView by id; unbind sets the field
 * back to null and throws IllegalStateException if the bindings were already cleared.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class ModesFragment_ViewBinding implements Unbinder {
  private ModesFragment target;

  public ModesFragment_ViewBinding(ModesFragment target, View source) {
    this.target = target;

    // The lookup throws if the layout lacks this view.
    target.modesRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_modes, "field 'modesRecyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ModesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modesRecyclerView = null;
  }
}
