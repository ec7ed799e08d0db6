/*
 * Binds an EditTimerWhiteFragment's circular slider and back image to the layout, and wires the
 * set-maximum and set-minimum views to their click handlers through debounced listeners. The two
 * clickable views are kept here only so that unbind can detach their listeners. unbind also nulls
 * the fragment's two view fields and throws if run twice.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

import me.angrybyte.circularslider.CircularSlider;

public class EditTimerWhiteFragment_ViewBinding implements Unbinder {
  private EditTimerWhiteFragment target;

  private View setMaximumButtonView;

  private View setMinimumButtonView;

  public EditTimerWhiteFragment_ViewBinding(final EditTimerWhiteFragment target, View source) {
    this.target = target;

    View view;
    target.circularSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'circularSlider'", CircularSlider.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.img_pofig, "field 'backImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.set_maximum_buton, "method 'onSetMaximumClick'");
    setMaximumButtonView = view;
    // These buttons have no fragment field, so the listener is the only link from the view to the
    // fragment, and it is what unbind must remove.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSetMaximumClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.set_minimum_button, "method 'onSetMinimumClick'");
    setMinimumButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSetMinimumClick();
      }
    });
  }

  @Override
  public void unbind() {
    EditTimerWhiteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circularSlider = null;
    target.backImageView = null;

    // Detaching the listeners ends the views' hold on the fragment captured inside them.
    setMaximumButtonView.setOnClickListener(null);
    setMaximumButtonView = null;
    setMinimumButtonView.setOnClickListener(null);
    setMinimumButtonView = null;
  }
}
