package com.brimedor.smartbulb2.ui.fragments;

/**
 * Forwards each change to BulbsFragment.onDbChanged after casting it to
 * com.raizlabs.android.dbflow.structure.e; any other type throws.
 */
final class DbChangeListener implements com.raizlabs.android.dbflow.structure.a_2.a_3 {

  private final BulbsFragment fragment;

  private DbChangeListener(BulbsFragment fragment) {
    this.fragment = fragment;
  }

  public static com.raizlabs.android.dbflow.structure.a_2.a_3 create(BulbsFragment fragment) {
    return new DbChangeListener(fragment);
  }

  @Override
  public void a(Object type) {
    BulbsFragment.onDbChanged(fragment, (com.raizlabs.android.dbflow.structure.e) type);
  }

}
