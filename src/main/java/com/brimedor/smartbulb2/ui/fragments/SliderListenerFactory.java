package com.brimedor.smartbulb2.ui.fragments;

import me.angrybyte.circularslider.CircularSlider;

final class SliderListenerFactory implements CircularSlider.a_2 {

  private SliderListenerFactory(WhiteFragment fragment) {
    this.fragment = fragment;
  }

  public static CircularSlider.a_2 create(WhiteFragment fragment) {
    return new SliderListenerFactory(fragment);
  }

  private final WhiteFragment fragment;

  @Override
  public void a(double progress) {
    // Passes the raw progress through unchanged; nothing is clamped or scaled here.
    fragment.onSliderChanged(progress);
  }
}
