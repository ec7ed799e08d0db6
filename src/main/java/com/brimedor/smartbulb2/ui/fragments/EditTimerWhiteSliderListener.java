package com.brimedor.smartbulb2.ui.fragments;

import me.angrybyte.circularslider.CircularSlider;

final class EditTimerWhiteSliderListener implements CircularSlider.a_2 {
  private final EditTimerWhiteFragment fragment;

  private EditTimerWhiteSliderListener(EditTimerWhiteFragment fragment) {
    this.fragment = fragment;
  }

  public static CircularSlider.a_2 create(EditTimerWhiteFragment fragment) {
    return new EditTimerWhiteSliderListener(fragment);
  }

  /**
   * The slider value is passed to access$2100 as a raw double, without rounding or clamping.
   */
  @Override public void a(double p1) {
    EditTimerWhiteFragment.access$2100(fragment, p1);
  }
}
