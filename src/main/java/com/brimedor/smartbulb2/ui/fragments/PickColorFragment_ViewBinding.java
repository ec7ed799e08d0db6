/*
 * Connects a PickColorFragment to its layout: five views are found by id and stored in its fields,
 * and the pick and back buttons call onPickButtonClicked and onBackClicked through debouncing
 * click listeners. Unbinding nulls the fields and detaches both button listeners.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.views.ColorPickerView;

public class PickColorFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind, so any later unbind throws IllegalStateException.
   */
  private PickColorFragment target;

  /**
   * Held only so that unbind can remove the click listener set on this view.
   */
  private View pickButtonView;

  private View backButtonView;

  public PickColorFragment_ViewBinding(final PickColorFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing or the view is not of the given class,
    // and the failure message names the field.
    target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.colorPickerView, "field 'colorPickerView'", ColorPickerView.class);
    target.currentColorImageView = Utils.findRequiredViewAsType(source, R.id.color, "field 'currentColorImageView'", ImageView.class);
    target.brightnessSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_brightness, "field 'brightnessSeekBar'", SeekBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ViewGroup.class);
    target.shadowImageView = Utils.findRequiredViewAsType(source, R.id.img_shadow, "field 'shadowImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_pick, "method 'onPickButtonClicked'");
    pickButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPickButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PickColorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorPickerView = null;
    target.currentColorImageView = null;
    target.brightnessSeekBar = null;
    target.toolbar = null;
    target.shadowImageView = null;

    // The fragment fields are cleared first; the button listeners are then removed so the buttons
    // can no longer reach the fragment.
    pickButtonView.setOnClickListener(null);
    pickButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
