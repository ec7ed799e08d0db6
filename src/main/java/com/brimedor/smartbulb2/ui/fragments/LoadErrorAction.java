package com.brimedor.smartbulb2.ui.fragments;

/**
 * Routes each Throwable to BulbsFragment.showError; a value that is not a Throwable fails the
 * cast.
 */
final class LoadErrorAction implements rx.functions.Action1 {

  private final BulbsFragment fragment;

  private LoadErrorAction(BulbsFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(BulbsFragment fragment) {
    return new LoadErrorAction(fragment);
  }

  @Override
  public void call(Object e) {
    fragment.showError((Throwable) e);
  }

}
