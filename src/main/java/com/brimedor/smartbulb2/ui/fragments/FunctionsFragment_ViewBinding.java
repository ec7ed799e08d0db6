/*
 * Connects FunctionsFragment's grid and seek-bar fields to the views with matching ids in the
 * given layout, and unbind sets those fields back to null. Each lookup requires its view to be
 * present, and unbind throws IllegalStateException if it is called a second time.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class FunctionsFragment_ViewBinding implements Unbinder {
  private FunctionsFragment target;

  public FunctionsFragment_ViewBinding(FunctionsFragment target, View source) {
    this.target = target;

    target.functionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.functions_list, "field 'functionsRecyclerView'", RecyclerView.class);
    target.speedSeekBar = Utils.findRequiredViewAsType(source, R.id.speed_seekbar, "field 'speedSeekBar'", SeekBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FunctionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.functionsRecyclerView = null;
    target.speedSeekBar = null;
  }
}
