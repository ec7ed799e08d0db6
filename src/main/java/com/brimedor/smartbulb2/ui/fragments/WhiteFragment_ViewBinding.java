/*
 * Connects a WhiteFragment to its layout. The constructor assigns the slider and two image fields,
 * and attaches debounced click listeners to the maximum and minimum buttons. unbind may run only
 * once, and clears those fields and listeners.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

import me.angrybyte.circularslider.CircularSlider;

public class WhiteFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses that null to reject a second call.
   */
  private WhiteFragment target;

  private View setMaximumView;

  private View setMinimumView;

  public WhiteFragment_ViewBinding(final WhiteFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has a different type.
    target.circularSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'circularSlider'", CircularSlider.class);
    target.colorImageView = Utils.findRequiredViewAsType(source, R.id.color_image, "field 'colorImageView'", ImageView.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.img_pofig, "field 'backImageView'", ImageView.class);
    // The button gets only a listener; no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.set_maximum_buton, "method 'onSetMaximumClick'");
    setMaximumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetMaximumClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.set_minimum_button, "method 'onSetMinimumClick'");
    setMinimumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetMinimumClick();
      }
    });
  }

  @Override
  public void unbind() {
    WhiteFragment target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circularSlider = null;
    target.colorImageView = null;
    target.backImageView = null;

    // Removing the listeners drops their references to the fragment.
    setMaximumView.setOnClickListener(null);
    setMaximumView = null;
    setMinimumView.setOnClickListener(null);
    setMinimumView = null;
  }
}
