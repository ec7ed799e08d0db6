/*
 * Attaches goNext to the start button only when the inflated layout contains it, since each intro
 * page uses its own layout and the button is optional. The view is looked up without requiring it,
 * and unbind removes the listener only if one was attached.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.brimedor.smartbulb2.R;

public class IntroContentFragment_ViewBinding implements Unbinder {
  private IntroContentFragment target;

  private View startButtonView;

  public IntroContentFragment_ViewBinding(final IntroContentFragment target, View source) {
    this.target = target;

    View view;
    // findViewById returns null rather than throwing when the page has no such button.
    view = source.findViewById(R.id.btn_start);
    if (view != null) {
      startButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.goNext();
        }
      });
    }
  }

  @CallSuper
  @Override
  public void unbind() {
    IntroContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    if (startButtonView != null) {
      startButtonView.setOnClickListener(null);
      startButtonView = null;
    }
  }
}
