package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Bulb;

/**
 * Unlike DbChangeListener, this keeps the bulb, so BulbsFragment.onBulbDeleted receives both the
 * bulb and the change, cast to com.raizlabs.android.dbflow.structure.Model.
 */
final class BulbDbChangeListener implements com.raizlabs.android.dbflow.structure.AsyncModel.OnModelChangedListener {

  private final BulbsFragment fragment;

  private final Bulb bulb;

  private BulbDbChangeListener(BulbsFragment fragment, Bulb bulb) {
    this.fragment = fragment;
    this.bulb = bulb;
  }

  public static com.raizlabs.android.dbflow.structure.AsyncModel.OnModelChangedListener create(BulbsFragment fragment,
      Bulb bulb) {
    return new BulbDbChangeListener(fragment, bulb);
  }

  @Override
  public void onModelChanged(Object type) {
    fragment.onBulbDeleted(bulb, (com.raizlabs.android.dbflow.structure.Model) type);
  }

}
