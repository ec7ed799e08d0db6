/*
 * Binds an EditTimerSunsetFragment's three labels and three seek bars to views of the layout by
 * id, and clears them again. The constructor fills the fragment's fields directly and throws if
 * any id is missing or a view has the wrong class. unbind nulls the same six fields and may run
 * only once.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class EditTimerSunsetFragment_ViewBinding implements Unbinder {
  private EditTimerSunsetFragment target;

  /**
   * source must be the inflated sunset layout. The fragment attaches its own seek bar listeners
   * only after this returns, in onViewCreated.
   */
  public EditTimerSunsetFragment_ViewBinding(EditTimerSunsetFragment target, View source) {
    this.target = target;

    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'durationTextView'", TextView.class);
    target.durationSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar_duration, "field 'durationSeekbar'", SeekBar.class);
    target.brightessFromTextView = Utils.findRequiredViewAsType(source, R.id.txt_brightness_begin, "field 'brightessFromTextView'", TextView.class);
    target.brighnessFromSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar_brightness_begin, "field 'brighnessFromSeekbar'", SeekBar.class);
    target.brightnessToTextView = Utils.findRequiredViewAsType(source, R.id.txt_brightness_end, "field 'brightnessToTextView'", TextView.class);
    target.brightnessToSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar_brightness_end, "field 'brightnessToSeekbar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    EditTimerSunsetFragment target = this.target;
    // Nulling target marks the binding as cleared, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.durationTextView = null;
    target.durationSeekbar = null;
    target.brightessFromTextView = null;
    target.brighnessFromSeekbar = null;
    target.brightnessToTextView = null;
    target.brightnessToSeekbar = null;
  }
}
