/*
 * Assigns the moods_list view found under the given root to the fragment's RecyclerView field, and
 * clears that field on unbind; a second unbind throws IllegalStateException because the target has
 * already been nulled.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class MoodsFragment_ViewBinding implements Unbinder {
  private MoodsFragment target;

  public MoodsFragment_ViewBinding(MoodsFragment target, View source) {
    this.target = target;

    target.moodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.moods_list, "field 'moodsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moodsRecyclerView = null;
  }
}
