/*
 * Binds a FavouriteFragment's colour list to the layout's colors_list view, throwing if that view
 * is missing or is not a RecyclerView. unbind nulls the field again and fails on a second call.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class FavouriteFragment_ViewBinding implements Unbinder {
  private FavouriteFragment target;

  public FavouriteFragment_ViewBinding(FavouriteFragment target, View source) {
    this.target = target;

    target.colorsRecyclerView = Utils.findRequiredViewAsType(source, R.id.colors_list, "field 'colorsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FavouriteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorsRecyclerView = null;
  }
}
