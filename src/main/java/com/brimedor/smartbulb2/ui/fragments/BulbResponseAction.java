package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.web.model.CommandResponse;

/**
 * Keeps the bulb with the fragment so BulbsFragment.onBulbDisabled receives the bulb together with
 * each CommandResponse; any other value type fails the cast.
 */
final class BulbResponseAction implements rx.functions.Action1 {

  private final BulbsFragment fragment;

  private final Bulb bulb;

  private BulbResponseAction(BulbsFragment fragment, Bulb bulb) {
    this.fragment = fragment;
    this.bulb = bulb;
  }

  public static rx.functions.Action1 create(BulbsFragment fragment, Bulb bulb) {
    return new BulbResponseAction(fragment, bulb);
  }

  @Override
  public void call(Object response) {
    fragment.onBulbDisabled(bulb, (CommandResponse) response);
  }

}
