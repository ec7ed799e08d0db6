/*
 * Connects a HelpFragment to its view tree. The constructor fills the four icon fields, the
 * toolbar and four view arrays by id. It also installs click listeners that forward the back
 * button and the four row containers to their matching handlers. References to those five clicked
 * views are kept so unbind can detach them. unbind also nulls every view field on the fragment and
 * throws if the binding was already cleared.
 */
package com.brimedor.smartbulb2.ui.fragments.help;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class HelpFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here marks the binding as released.
   */
  private HelpFragment target;

  private View backButtonView;

  private View bluetoothContainerView;

  private View wifiContainerView;

  private View colorContainerView;

  private View amazonContainerView;

  public HelpFragment_ViewBinding(final HelpFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing or the view is not of the
    // given class, with the quoted member name in the message.
    target.bluetoothImageView = Utils.findRequiredViewAsType(source, R.id.img_bluetooth, "field 'bluetoothImageView'", ImageView.class);
    target.wifiImageView = Utils.findRequiredViewAsType(source, R.id.img_wifi, "field 'wifiImageView'", ImageView.class);
    target.colorImageView = Utils.findRequiredViewAsType(source, R.id.img_color, "field 'colorImageView'", ImageView.class);
    target.amazonImageView = Utils.findRequiredViewAsType(source, R.id.img_amazon, "field 'amazonImageView'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClicked'");
    backButtonView = view;
    // The debouncing listener ignores a second tap that arrives before its posted re-enable runs,
    // so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // The row container itself is the click target, so a tap anywhere on the row reaches
    // onBluetoothClicked.
    view = Utils.findRequiredView(source, R.id.container_bluetooth, "method 'onBluetoothClicked'");
    bluetoothContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onBluetoothClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_wifi, "method 'onWifiClicked'");
    wifiContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onWifiClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_color, "method 'onColorClicked'");
    colorContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onColorClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_amazon, "method 'onAmazonClicked'");
    amazonContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onAmazonClicked();
      }
    });
    // The containers are looked up a second time for this array and resolve to the same view
    // objects. The array order Bluetooth, WiFi, colour, Amazon matches the @BindViews order.
    target.containerViewGroups = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.container_bluetooth, "field 'containerViewGroups'", ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.container_wifi, "field 'containerViewGroups'", ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.container_color, "field 'containerViewGroups'", ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.container_amazon, "field 'containerViewGroups'", ViewGroup.class));
    target.titleTextViews = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.txt_bluetooth, "field 'titleTextViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.txt_wifi, "field 'titleTextViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.txt_color, "field 'titleTextViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.txt_amazon, "field 'titleTextViews'", TextView.class));
    target.shadowImageViews = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.img_shadow0, "field 'shadowImageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_shadow1, "field 'shadowImageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_shadow2, "field 'shadowImageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_shadow3, "field 'shadowImageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_shadow4, "field 'shadowImageViews'", ImageView.class));
    // The arrow buttons are collected for theming only; this binding installs no listener on them.
    target.nextButtons = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.btn_bluetooth, "field 'nextButtons'", ImageButton.class), Utils.findRequiredViewAsType(source, R.id.btn_wifi, "field 'nextButtons'", ImageButton.class), Utils.findRequiredViewAsType(source, R.id.btn_color, "field 'nextButtons'", ImageButton.class), Utils.findRequiredViewAsType(source, R.id.btn_amazon, "field 'nextButtons'", ImageButton.class));
  }

  @Override
  public void unbind() {
    HelpFragment target = this.target;
    // Fails on a repeated call because the first unbind nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bluetoothImageView = null;
    target.wifiImageView = null;
    target.colorImageView = null;
    target.amazonImageView = null;
    target.toolbar = null;
    target.containerViewGroups = null;
    target.titleTextViews = null;
    target.shadowImageViews = null;
    target.nextButtons = null;

    // Detaching the listeners releases the anonymous classes that hold target.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    bluetoothContainerView.setOnClickListener(null);
    bluetoothContainerView = null;
    wifiContainerView.setOnClickListener(null);
    wifiContainerView = null;
    colorContainerView.setOnClickListener(null);
    colorContainerView = null;
    amazonContainerView.setOnClickListener(null);
    amazonContainerView = null;
  }
}
