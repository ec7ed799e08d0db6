/*
 * Wires a GroupsFragment to its layout: the constructor fills the fragment's view fields by id and
 * attaches click handlers that forward to the fragment's button methods, and unbind undoes both.
 * The Bluetooth and Wi-Fi buttons are stored in fields and also get click handlers, while the
 * preferences and add buttons only get handlers. The four clickable views are kept here so unbind
 * can detach their listeners. unbind must run at most once, since it throws IllegalStateException
 * when the target is already cleared.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class GroupsFragment_ViewBinding implements Unbinder {
  private GroupsFragment target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the three view fields
   * below.
   */
  private View bluetoothButtonView;

  private View wifiButtonView;

  private View preferencesButtonView;

  private View addButtonView;

  public GroupsFragment_ViewBinding(final GroupsFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ViewGroup.class);
    target.groupsRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_groups, "field 'groupsRecyclerView'", RecyclerView.class);
    target.groupsSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_groups, "field 'groupsSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // A single lookup serves both the field and the click handler, and it fails if the layout has
    // no view with this id.
    view = Utils.findRequiredView(source, R.id.btn_bluetooth, "field 'bluetoothButton' and method 'onBluetoothButtonClicked'");
    target.bluetoothButton = Utils.castView(view, R.id.btn_bluetooth, "field 'bluetoothButton'", Button.class);
    bluetoothButtonView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before a re-enable it posts to
    // the main thread has run, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBluetoothButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wifi, "field 'wifiButton' and method 'onWifiButtonClicked'");
    target.wifiButton = Utils.castView(view, R.id.btn_wifi, "field 'wifiButton'", Button.class);
    wifiButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWifiButtonClicked();
      }
    });
    target.radioViewGroup = Utils.findRequiredViewAsType(source, R.id.container_radio, "field 'radioViewGroup'", ViewGroup.class);
    target.noGroupsTextView = Utils.findRequiredViewAsType(source, R.id.txt_no_groups, "field 'noGroupsTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_preferences, "method 'onPreferencesClicked'");
    preferencesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreferencesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onAddButtonClicked'");
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on cast to ImageButton; the cast throws if that view is of
        // another type.
        target.onAddButtonClicked((ImageButton) Utils.castParam(
          v, "doClick", 0, "onAddButtonClicked", 0, ImageButton.class));
      }
    });
    // Both shadow views are required and gathered into one array, the first at index 0.
    target.shadowImageViews = Utils.arrayOf(new ImageView[]{
        Utils.findRequiredViewAsType(source, R.id.img_shadow1, "field 'shadowImageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_shadow2, "field 'shadowImageViews'", ImageView.class)
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    GroupsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.groupsRecyclerView = null;
    target.groupsSwipeRefreshLayout = null;
    target.bluetoothButton = null;
    target.wifiButton = null;
    target.radioViewGroup = null;
    target.noGroupsTextView = null;
    target.shadowImageViews = null;

    // Removing the listeners drops their references to the fragment along with the fields cleared
    // above.
    bluetoothButtonView.setOnClickListener(null);
    bluetoothButtonView = null;
    wifiButtonView.setOnClickListener(null);
    wifiButtonView = null;
    preferencesButtonView.setOnClickListener(null);
    preferencesButtonView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
