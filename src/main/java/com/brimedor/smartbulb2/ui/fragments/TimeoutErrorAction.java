package com.brimedor.smartbulb2.ui.fragments;

/**
 * Routes each Throwable to BulbsFragment.onTimeoutError; a value that is not a Throwable fails the
 * cast.
 */
final class TimeoutErrorAction implements rx.b.b_2 {

  private final BulbsFragment fragment;

  private TimeoutErrorAction(BulbsFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.b.b_2 create(BulbsFragment fragment) {
    return new TimeoutErrorAction(fragment);
  }

  @Override
  public void a(Object e) {
    BulbsFragment.onTimeoutError(fragment, (Throwable) e);
  }

}
