/*
 * Binds the bulb list fragment's views and click handlers to a root view, and releases them in
 * `unbind`. Plain fields are looked up by id and checked for type. Views that need both a field
 * and a click handler are looked up once, cast into the field, and given a debouncing listener
 * that calls the matching fragment method. Every view that has a listener is also kept here, so
 * `unbind` can detach it after clearing the fragment's fields. A second `unbind` call throws
 * because `target` is already null.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class BulbsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is null after `unbind`, which is how a repeated unbind is detected.
   */
  private BulbsFragment target;

  /**
   * The fields from here to `preferencesButtonView` hold the views that received click listeners,
   * purely so `unbind` can remove those listeners.
   */
  private View registerButtonView;

  private View signInButtonView;

  private View bluetoothButtonView;

  private View wifiButtonView;

  private View addButtonView;

  private View allOnContainerView;

  private View allOffContainerView;

  private View preferencesButtonView;

  public BulbsFragment_ViewBinding(final BulbsFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.bulbsRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_bulbs, "field 'bulbsRecyclerView'", RecyclerView.class);
    target.bulbsSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_bulbs, "field 'bulbsSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noBulbsLocalViewGroup = Utils.findRequiredViewAsType(source, R.id.container_no_bulbs_local, "field 'noBulbsLocalViewGroup'", ViewGroup.class);
    target.noBulbsRemoteViewGroup = Utils.findRequiredViewAsType(source, R.id.container_no_bulbs_remote, "field 'noBulbsRemoteViewGroup'", ViewGroup.class);
    // A single lookup serves both the `registerRemoteButton` field and the click handler.
    // `castView` then checks that the view really is a `Button`.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'registerRemoteButton' and method 'onRemoteLoginClicked'");
    target.registerRemoteButton = Utils.castView(view, R.id.btn_register, "field 'registerRemoteButton'", Button.class);
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemoteLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "field 'signInRemoteButton' and method 'onRemoteSignInClicked'");
    target.signInRemoteButton = Utils.castView(view, R.id.btn_sign_in, "field 'signInRemoteButton'", Button.class);
    signInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemoteSignInClicked();
      }
    });
    target.noBulbsRemoteTextView = Utils.findRequiredViewAsType(source, R.id.txt_no_bulbs_remote, "field 'noBulbsRemoteTextView'", TextView.class);
    target.noBulbsLocalTextView = Utils.findRequiredViewAsType(source, R.id.txt_no_bulbs_local, "field 'noBulbsLocalTextView'", TextView.class);
    target.radioViewGroup = Utils.findRequiredViewAsType(source, R.id.container_radio, "field 'radioViewGroup'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_bluetooth, "field 'bluetoothButton' and method 'onBluetoothButtonClicked'");
    target.bluetoothButton = Utils.castView(view, R.id.btn_bluetooth, "field 'bluetoothButton'", Button.class);
    bluetoothButtonView = view;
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
    target.allBulbsOnImageView = Utils.findRequiredViewAsType(source, R.id.img_all_on, "field 'allBulbsOnImageView'", ImageView.class);
    target.allBulbsOffImageView = Utils.findRequiredViewAsType(source, R.id.img_all_off, "field 'allBulbsOffImageView'", ImageView.class);
    // The all-on and all-off buttons are bound as fields only. Clicks for those actions are
    // handled on the `container_all_on` and `container_all_off` views further down.
    target.allBulbsOnButton = Utils.findRequiredViewAsType(source, R.id.btn_all_on, "field 'allBulbsOnButton'", Button.class);
    target.allBulbsOffButton = Utils.findRequiredViewAsType(source, R.id.btn_all_off, "field 'allBulbsOffButton'", Button.class);
    target.allOnOffContainer = Utils.findRequiredViewAsType(source, R.id.container_all_on_off, "field 'allOnOffContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onAddButtonClicked'");
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // `castParam` passes the clicked view to the handler typed as an `ImageButton`, so the
        // view with id `btn_add` must be one.
        target.onAddButtonClicked(Utils.castParam(v, "doClick", 0, "onAddButtonClicked", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.container_all_on, "method 'onAllBulbsOn'");
    allOnContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAllBulbsOn();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_all_off, "method 'onAllBulbsOff'");
    allOffContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAllBulbsOff();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_preferences, "method 'onPreferencesClicked'");
    preferencesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreferencesClicked();
      }
    });
    // Only two shadow images, `img_shadow1` and `img_shadow2`, in that order.
    target.shadowViews = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.img_shadow1, "field 'shadowViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_shadow2, "field 'shadowViews'", ImageView.class));
  }

  @Override
  public void unbind() {
    // The target is taken into a local and the field is nulled first, so any later call sees the
    // binding as cleared.
    BulbsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.bulbsRecyclerView = null;
    target.bulbsSwipeRefreshLayout = null;
    target.noBulbsLocalViewGroup = null;
    target.noBulbsRemoteViewGroup = null;
    target.registerRemoteButton = null;
    target.signInRemoteButton = null;
    target.noBulbsRemoteTextView = null;
    target.noBulbsLocalTextView = null;
    target.radioViewGroup = null;
    target.bluetoothButton = null;
    target.wifiButton = null;
    target.allBulbsOnImageView = null;
    target.allBulbsOffImageView = null;
    target.allBulbsOnButton = null;
    target.allBulbsOffButton = null;
    target.allOnOffContainer = null;
    target.shadowViews = null;

    // Each listener is detached before its reference is dropped, so these views no longer call
    // into the fragment.
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
    bluetoothButtonView.setOnClickListener(null);
    bluetoothButtonView = null;
    wifiButtonView.setOnClickListener(null);
    wifiButtonView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    allOnContainerView.setOnClickListener(null);
    allOnContainerView = null;
    allOffContainerView.setOnClickListener(null);
    allOffContainerView = null;
    preferencesButtonView.setOnClickListener(null);
    preferencesButtonView = null;
  }
}
