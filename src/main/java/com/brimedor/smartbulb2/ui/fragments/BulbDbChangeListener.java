package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Bulb;

/**
 * Unlike DbChangeListener, this keeps the bulb, so BulbsFragment.onBulbDbChange receives both the
 * bulb and the change, cast to com.raizlabs.android.dbflow.structure.e.
 */
final class BulbDbChangeListener implements com.raizlabs.android.dbflow.structure.a_2.a_3 {

  private final BulbsFragment fragment;

  private final Bulb bulb;

  private BulbDbChangeListener(BulbsFragment fragment, Bulb bulb) {
    this.fragment = fragment;
    this.bulb = bulb;
  }

  public static com.raizlabs.android.dbflow.structure.a_2.a_3 create(BulbsFragment fragment,
      Bulb bulb) {
    return new BulbDbChangeListener(fragment, bulb);
  }

  @Override
  public void a(Object type) {
    BulbsFragment.onBulbDbChange(fragment, bulb, (com.raizlabs.android.dbflow.structure.e) type);
  }

}
