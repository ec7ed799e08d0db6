package com.brimedor.smartbulb2.ui.fragments;

/**
 * Forwards each change to BulbsFragment.onBulbSaved after casting it to
 * com.raizlabs.android.dbflow.structure.Model; any other type throws.
 */
final class DbChangeListener implements com.raizlabs.android.dbflow.structure.AsyncModel.OnModelChangedListener {

  private final BulbsFragment fragment;

  private DbChangeListener(BulbsFragment fragment) {
    this.fragment = fragment;
  }

  public static com.raizlabs.android.dbflow.structure.AsyncModel.OnModelChangedListener create(BulbsFragment fragment) {
    return new DbChangeListener(fragment);
  }

  @Override
  public void onModelChanged(Object type) {
    fragment.onBulbSaved((com.raizlabs.android.dbflow.structure.Model) type);
  }

}
