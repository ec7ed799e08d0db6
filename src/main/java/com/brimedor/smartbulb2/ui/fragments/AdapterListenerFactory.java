/*
 * Adapts clicks on TimersAdapter items to the timers screen. Each tapped TimerSchedule is passed
 * unchanged to openTimerEditor on the TimersFragment given to create, and no other state is kept.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.TimerSchedule;
import com.brimedor.smartbulb2.ui.adapters.TimersAdapter;

final class AdapterListenerFactory implements TimersAdapter.OnTimerClickListener {

  private final TimersFragment fragment;

  private AdapterListenerFactory(TimersFragment fragment) {
    this.fragment = fragment;
  }

  public static TimersAdapter.OnTimerClickListener create(TimersFragment fragment) {
    return new AdapterListenerFactory(fragment);
  }

  @Override
  public void onTimerClick(TimerSchedule schedule) {
    fragment.openTimerEditor(schedule);
  }
}
