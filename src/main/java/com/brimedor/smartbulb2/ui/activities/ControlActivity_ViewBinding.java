/*
 * Connects ControlActivity to its views under a root view: each field is found by id as a required
 * view of the declared type, and the on/off and back buttons get debouncing click listeners that
 * call onOnOffClicked and onBackClicked. unbind clears those fields and listeners and may run once
 * per binding.
 */
package com.brimedor.smartbulb2.ui.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class ControlActivity_ViewBinding implements Unbinder {
  private ControlActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View onOffView;

  private View backView;

  public ControlActivity_ViewBinding(final ControlActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // One lookup serves both the field and the click listener, so the view is cast and also stored
    // as onOffView.
    view = Utils.findRequiredView(source, R.id.btn_on_off, "field 'onOffImageButton' and method 'onOnOffClicked'");
    target.onOffImageButton = Utils.castView(view, R.id.btn_on_off, "field 'onOffImageButton'", ImageButton.class);
    onOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOnOffClicked();
      }
    });
    target.bulbNameTextView = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'bulbNameTextView'", TextView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarLayout'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.shadowImageView = Utils.findRequiredViewAsType(source, R.id.img_shadow, "field 'shadowImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, which makes a second unbind throw IllegalStateException.
    this.target = null;

    target.viewPager = null;
    target.onOffImageButton = null;
    target.bulbNameTextView = null;
    target.toolbarLayout = null;
    target.tabLayout = null;
    target.shadowImageView = null;

    onOffView.setOnClickListener(null);
    onOffView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
