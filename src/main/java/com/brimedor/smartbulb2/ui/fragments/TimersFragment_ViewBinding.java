/*
 * Connects a TimersFragment to its layout. The constructor assigns five view fields from source
 * and attaches debounced listeners to the add and back buttons. unbind clears those fields and
 * listeners, and it may run only once.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class TimersFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses that null to refuse a second call.
   */
  private TimersFragment target;

  private View addTimerView;

  private View backView;

  public TimersFragment_ViewBinding(final TimersFragment target, View source) {
    this.target = target;

    View view;
    target.timersSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_timers, "field 'timersSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.timersRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_timers, "field 'timersRecyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ViewGroup.class);
    target.shadowImageView = Utils.findRequiredViewAsType(source, R.id.img_shadow, "field 'shadowImageView'", ImageView.class);
    // The add button is both the fab field and a click target, so it is found once with a message
    // naming both uses.
    view = Utils.findRequiredView(source, R.id.btn_add_timer, "field 'fab' and method 'onAddTimerClick'");
    // castView throws if the found view is not a FloatingActionButton.
    target.fab = Utils.castView(view, R.id.btn_add_timer, "field 'fab'", FloatingActionButton.class);
    addTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddTimerClick();
      }
    });
    // The back button gets only a listener; no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    TimersFragment target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timersSwipeRefreshLayout = null;
    target.timersRecyclerView = null;
    target.toolbar = null;
    target.shadowImageView = null;
    target.fab = null;

    // Removing the listeners drops their references to the fragment.
    addTimerView.setOnClickListener(null);
    addTimerView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
