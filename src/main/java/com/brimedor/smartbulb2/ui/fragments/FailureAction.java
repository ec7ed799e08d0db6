package com.brimedor.smartbulb2.ui.fragments;

/**
 * Routes each Throwable to BulbsFragment.showError; a value that is not a Throwable fails the
 * cast.
 */
final class FailureAction implements rx.functions.Action1 {

  private final BulbsFragment fragment;

  private FailureAction(BulbsFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(BulbsFragment fragment) {
    return new FailureAction(fragment);
  }

  @Override
  public void call(Object v) {
    fragment.showError((Throwable) v);
  }

}
