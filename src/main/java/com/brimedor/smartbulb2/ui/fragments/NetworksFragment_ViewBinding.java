/*
 * Connects a NetworksFragment to its layout: four views are looked up by id and stored in the
 * fragment's fields, and the back and refresh buttons are wired to onBackPressed and
 * onRefreshClicked through debouncing click listeners. The button views are kept here so unbind
 * can remove their listeners after clearing the fragment fields.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class NetworksFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind finds it null and throws IllegalStateException.
   */
  private NetworksFragment target;

  private View backButtonView;

  private View refreshButtonView;

  public NetworksFragment_ViewBinding(final NetworksFragment target, View source) {
    this.target = target;

    View view;
    target.networksSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_networks, "field 'networksSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.networksRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_networks, "field 'networksRecyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ViewGroup.class);
    target.shadowImageView = Utils.findRequiredViewAsType(source, R.id.img_shadow, "field 'shadowImageView'", ImageView.class);
    // If a required view is missing from the layout, the lookup fails at bind time and names the
    // method in its message.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onRefreshClicked'");
    refreshButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefreshClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NetworksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.networksSwipeRefreshLayout = null;
    target.networksRecyclerView = null;
    target.toolbar = null;
    target.shadowImageView = null;

    // Removing the listeners stops the detached buttons from calling into the fragment.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;
  }
}
