/*
 * Fills IntroFragment's pager and indicator fields from required views and sends clicks on the
 * skip view to onSkipClick. Skip is only a click target, so its view is kept here just for unbind.
 * unbind clears both fields, detaches the listener and throws IllegalStateException if called
 * again.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;
import com.viewpagerindicator.CirclePageIndicator;

public class IntroFragment_ViewBinding implements Unbinder {
  private IntroFragment target;

  private View skipButtonView;

  public IntroFragment_ViewBinding(final IntroFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    // The lookup fails at bind time if the layout has no skip view, rather than on the first
    // click.
    view = Utils.findRequiredView(source, R.id.skip, "method 'onSkipClick'");
    skipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    IntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;

    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
  }
}
