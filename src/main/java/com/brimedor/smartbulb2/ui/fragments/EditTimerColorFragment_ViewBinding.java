/*
 * Connects EditTimerColorFragment's four view fields to views found by id in the inflated layout,
 * using ButterKnife's required lookup, which fails on a missing or wrongly typed view. unbind
 * clears those fields and the target so the views are no longer held.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.views.ColorPickerView;

public class EditTimerColorFragment_ViewBinding implements Unbinder {
  private EditTimerColorFragment target;

  public EditTimerColorFragment_ViewBinding(EditTimerColorFragment target, View source) {
    this.target = target;

    target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.colorPickerView, "field 'colorPickerView'", ColorPickerView.class);
    target.brightnessSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_brightness, "field 'brightnessSeekBar'", SeekBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
    target.whiteImageView = Utils.findRequiredViewAsType(source, R.id.img_white, "field 'whiteImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditTimerColorFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorPickerView = null;
    target.brightnessSeekBar = null;
    target.scrollView = null;
    target.whiteImageView = null;
  }
}
