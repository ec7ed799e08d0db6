/*
 * Connects SetupDialog's direct and setup buttons to onDirectClick and onSetupClick through
 * debouncing listeners. No fields are bound. unbind detaches both listeners and can run only once.
 */
package com.brimedor.smartbulb2.ui.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class SetupDialog_ViewBinding implements Unbinder {
  private SetupDialog target;

  private View directView;

  private View setupView;

  public SetupDialog_ViewBinding(final SetupDialog target, View source) {
    this.target = target;

    View view;
    // Lookup fails at once if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.btn_direct, "method 'onDirectClick'");
    directView = view;
    // Debouncing keeps one tap from calling onDirectClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDirectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setup, "method 'onSetupClick'");
    setupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetupClick();
      }
    });
  }

  @Override
  public void unbind() {
    SetupDialog target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    directView.setOnClickListener(null);
    directView = null;
    setupView.setOnClickListener(null);
    setupView = null;
  }
}
