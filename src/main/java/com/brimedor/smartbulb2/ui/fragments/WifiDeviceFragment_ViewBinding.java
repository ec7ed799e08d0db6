/*
 * Links WifiDeviceFragment's annotated fields and click handlers to the views of its inflated
 * layout, and undoes the links on unbind. The constructor finds each required view by id and casts
 * it to the field's type. A missing view or a wrong type fails with the quoted description. It
 * installs debouncing click listeners that call the fragment's handlers. unbind nulls the fields
 * and removes the listeners, and a second call throws.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class WifiDeviceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private WifiDeviceFragment target;

  /**
   * The click views are kept so that unbind can remove their listeners.
   */
  private View cantFindView;

  private View refreshView;

  private View backView;

  public WifiDeviceFragment_ViewBinding(final WifiDeviceFragment target, View source) {
    this.target = target;

    View view;
    target.networksSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_networks, "field 'networksSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.networksRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_networks, "field 'networksRecyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ViewGroup.class);
    target.shadowImageView = Utils.findRequiredViewAsType(source, R.id.img_shadow, "field 'shadowImageView'", ImageView.class);
    // The same view is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.txt_cant_find, "field 'cantFindTextView' and method 'onCantFindClicked'");
    target.cantFindTextView = Utils.castView(view, R.id.txt_cant_find, "field 'cantFindTextView'", TextView.class);
    cantFindView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCantFindClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'refreshButton' and method 'onRefreshClicked'");
    target.refreshButton = Utils.castView(view, R.id.btn_refresh, "field 'refreshButton'", ImageButton.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to the ImageButton parameter of onRefreshClicked.
        target.onRefreshClicked(Utils.castParam(v, "doClick", 0, "onRefreshClicked", 0, ImageButton.class));
      }
    });
    // The back button has no field; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    WifiDeviceFragment target = this.target;
    // A second unbind throws instead of touching the cleared views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.networksSwipeRefreshLayout = null;
    target.networksRecyclerView = null;
    target.toolbar = null;
    target.shadowImageView = null;
    target.cantFindTextView = null;
    target.progressBar = null;
    target.refreshButton = null;

    // Removing the listeners means these views no longer reference the fragment.
    cantFindView.setOnClickListener(null);
    cantFindView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
