/*
 * Forwards circular slider movement to WhiteFragment. Every reported progress value is passed
 * unchanged to onSliderChanged, and the fragment field is set in the constructor even though it is
 * declared after it.
 */
package com.brimedor.smartbulb2.ui.fragments;

import me.angrybyte.circularslider.CircularSlider;

final class SliderListenerFactory implements CircularSlider.OnSliderMovedListener {

  private SliderListenerFactory(WhiteFragment fragment) {
    this.fragment = fragment;
  }

  public static CircularSlider.OnSliderMovedListener create(WhiteFragment fragment) {
    return new SliderListenerFactory(fragment);
  }

  private final WhiteFragment fragment;

  @Override
  public void onSliderMoved(double progress) {
    fragment.onSliderChanged(progress);
  }
}
