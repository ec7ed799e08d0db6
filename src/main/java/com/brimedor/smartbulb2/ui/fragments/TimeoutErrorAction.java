/*
 * Passes the bound fragment and each Throwable to the static BulbsFragment.onTimeoutError; a value
 * that is not a Throwable fails the cast.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class TimeoutErrorAction implements rx.functions.Action1 {

  private final BulbsFragment fragment;

  private TimeoutErrorAction(BulbsFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(BulbsFragment fragment) {
    return new TimeoutErrorAction(fragment);
  }

  @Override
  public void call(Object e) {
    BulbsFragment.onTimeoutError(fragment, (Throwable) e);
  }

}
