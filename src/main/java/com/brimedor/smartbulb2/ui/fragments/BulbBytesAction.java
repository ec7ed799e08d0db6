package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Bulb;

/**
 * Binds a fragment, a bulb and a flag so each value reaches BulbsFragment.onBulbToggled; a value
 * that is not a byte[] fails the cast.
 */
final class BulbBytesAction implements rx.functions.Action1 {

  private final BulbsFragment fragment;

  private final Bulb bulb;

  private final boolean flag;

  private BulbBytesAction(BulbsFragment fragment, Bulb bulb, boolean flag) {
    this.fragment = fragment;
    this.bulb = bulb;
    this.flag = flag;
  }

  public static rx.functions.Action1 create(BulbsFragment fragment, Bulb bulb, boolean flag) {
    return new BulbBytesAction(fragment, bulb, flag);
  }

  @Override
  public void call(Object bytes) {
    fragment.onBulbToggled(bulb, flag, (byte[]) bytes);
  }

}
