package com.brimedor.smartbulb2.ui.fragments;

import me.angrybyte.circularslider.CircularSlider;

final class EditTimerWhiteSliderListener implements CircularSlider.OnSliderMovedListener {
  private final EditTimerWhiteFragment fragment;

  private EditTimerWhiteSliderListener(EditTimerWhiteFragment fragment) {
    this.fragment = fragment;
  }

  public static CircularSlider.OnSliderMovedListener create(EditTimerWhiteFragment fragment) {
    return new EditTimerWhiteSliderListener(fragment);
  }

  /**
   * The slider value is passed to onSliderMoved as a raw double, without rounding or clamping.
   */
  @Override public void onSliderMoved(double p1) {
    fragment.onSliderMoved(p1);
  }
}
