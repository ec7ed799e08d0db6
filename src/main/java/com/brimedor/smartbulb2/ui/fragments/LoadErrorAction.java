package com.brimedor.smartbulb2.ui.fragments;

/**
 * Routes each Throwable to BulbsFragment.onLoadError; a value that is not a Throwable fails the
 * cast.
 */
final class LoadErrorAction implements rx.b.b_2 {

  private final BulbsFragment fragment;

  private LoadErrorAction(BulbsFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.b.b_2 create(BulbsFragment fragment) {
    return new LoadErrorAction(fragment);
  }

  @Override
  public void a(Object e) {
    BulbsFragment.onLoadError(fragment, (Throwable) e);
  }

}
