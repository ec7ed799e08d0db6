package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Mood;
import com.brimedor.smartbulb2.ui.adapters.MoodsAdapter;

final class MoodsItemClickListener implements MoodsAdapter.OnMoodSelectedListener {
  private final MoodsFragment fragment;

  private MoodsItemClickListener(MoodsFragment fragment) {
    this.fragment = fragment;
  }

  public static MoodsAdapter.OnMoodSelectedListener create(MoodsFragment fragment) {
    return new MoodsItemClickListener(fragment);
  }

  /**
   * The chosen Mood goes straight to onMoodSelected, with no null check or filtering on the way.
   */
  @Override public void onMoodSelected(Mood p1) {
    fragment.onMoodSelected(p1);
  }
}
