/*
 * Rx error action for one bulb. It captures both the fragment and the Bulb at creation, so when
 * the action fails the fragment's onSwitchFailed learns which bulb the Throwable belongs to.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Bulb;

final class BulbsErrorAction implements rx.functions.Action1 {

  private final BulbsFragment fragment;
  private final Bulb bulb;

  private BulbsErrorAction(BulbsFragment fragment, Bulb bulb) {
    this.fragment = fragment;
    this.bulb = bulb;
  }

  public static rx.functions.Action1 create(BulbsFragment fragment, Bulb bulb) {
    return new BulbsErrorAction(fragment, bulb);
  }

  @Override
  public void call(Object throwable) {
    fragment.onSwitchFailed(bulb, (Throwable) throwable);
  }
}
