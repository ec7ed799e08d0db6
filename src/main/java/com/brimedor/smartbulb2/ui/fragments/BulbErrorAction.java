package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Bulb;

/**
 * Keeps the bulb with the fragment so BulbsFragment.onBulbToggleFailed receives the bulb together with
 * each Throwable.
 */
final class BulbErrorAction implements rx.functions.Action1 {

  private final BulbsFragment fragment;

  private final Bulb bulb;

  private BulbErrorAction(BulbsFragment fragment, Bulb bulb) {
    this.fragment = fragment;
    this.bulb = bulb;
  }

  public static rx.functions.Action1 create(BulbsFragment fragment, Bulb bulb) {
    return new BulbErrorAction(fragment, bulb);
  }

  @Override
  public void call(Object e) {
    fragment.onBulbToggleFailed(bulb, (Throwable) e);
  }

}
