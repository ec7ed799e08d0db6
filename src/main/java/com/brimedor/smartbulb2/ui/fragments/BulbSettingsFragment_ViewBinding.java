/*
 * Binds the settings fragment's views and click handlers to a root view, and later clears them.
 * The constructor looks up each required view by id in `source`, stores it in the fragment's
 * fields or view arrays, and gives each clickable view a debouncing listener that calls a handler
 * on the fragment. It keeps its own references to the clicked views so that `unbind` can detach
 * their listeners. `unbind` works once: it sets `target` to null, so a second call throws.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class BulbSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and click callbacks. `unbind` sets it to null, and that null
   * also marks the binding as already cleared.
   */
  private BulbSettingsFragment target;

  /**
   * Kept only so `unbind` can remove the click listener, because the fragment has no field of its
   * own for this view.
   */
  private View backButtonView;

  /**
   * The same view also appears in `target.containers`, because it is looked up a second time below
   * for that array.
   */
  private View deviceContainerView;

  private View linkContainerView;

  private View nameContainerView;

  private View resetContainerView;

  public BulbSettingsFragment_ViewBinding(final BulbSettingsFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ViewGroup.class);
    target.linkNextButton = Utils.findRequiredViewAsType(source, R.id.btn_link_next, "field 'linkNextButton'", ImageButton.class);
    // The description string names the handler and is only used in the error raised when no view
    // with this id exists in `source`.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClicked'");
    backButtonView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not call
    // `onBackClicked` twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_device, "method 'onDeviceNameClicked'");
    deviceContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeviceNameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_link, "method 'onLinkClicked'");
    linkContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLinkClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_name, "method 'onNameClicked'");
    nameContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_reset, "method 'onRestoreClicked'");
    resetContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRestoreClicked();
      }
    });
    // Each array follows the id order written here, and the arrays differ in length, so one index
    // does not mean the same row in each. There are five containers and five headers, but only
    // three descs and four next buttons. For example, `descs[2]` is the name description while
    // `headers[2]` is the link header.
    target.containers = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.container_ipmac, "field 'containers'", ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.container_device, "field 'containers'", ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.container_link, "field 'containers'", ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.container_name, "field 'containers'", ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.container_reset, "field 'containers'", ViewGroup.class));
    target.headers = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.txt_ipmac_header, "field 'headers'", TextView.class), Utils.findRequiredViewAsType(source, R.id.txt_device_header, "field 'headers'", TextView.class), Utils.findRequiredViewAsType(source, R.id.txt_link_header, "field 'headers'", TextView.class), Utils.findRequiredViewAsType(source, R.id.txt_name_header, "field 'headers'", TextView.class), Utils.findRequiredViewAsType(source, R.id.txt_reset_header, "field 'headers'", TextView.class));
    target.descs = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.txt_ipmac_desc, "field 'descs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.txt_device_desc, "field 'descs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.txt_name_desc, "field 'descs'", TextView.class));
    target.nextImageButtons = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.btn_ipmac_next, "field 'nextImageButtons'", ImageButton.class), Utils.findRequiredViewAsType(source, R.id.btn_device_next, "field 'nextImageButtons'", ImageButton.class), Utils.findRequiredViewAsType(source, R.id.btn_name_next, "field 'nextImageButtons'", ImageButton.class), Utils.findRequiredViewAsType(source, R.id.btn_reset_next, "field 'nextImageButtons'", ImageButton.class));
    // Six shadow images, `img_shadow0` through `img_shadow5`, in that order.
    target.shadowViews = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.img_shadow0, "field 'shadowViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_shadow1, "field 'shadowViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_shadow2, "field 'shadowViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_shadow3, "field 'shadowViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_shadow4, "field 'shadowViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_shadow5, "field 'shadowViews'", ImageView.class));
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so the field can be cleared at once while the
    // fragment's own fields are still reset below.
    BulbSettingsFragment target = this.target;
    // Guards against a second unbind, which would otherwise set fields to null again and touch
    // listeners that are already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.linkNextButton = null;
    target.containers = null;
    target.headers = null;
    target.descs = null;
    target.nextImageButtons = null;
    target.shadowViews = null;

    // Removing each listener stops clicks on these views from reaching the fragment once the
    // binding is gone. It also stops the anonymous listeners from keeping the fragment reachable.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    deviceContainerView.setOnClickListener(null);
    deviceContainerView = null;
    linkContainerView.setOnClickListener(null);
    linkContainerView = null;
    nameContainerView.setOnClickListener(null);
    nameContainerView = null;
    resetContainerView.setOnClickListener(null);
    resetContainerView = null;
  }
}
