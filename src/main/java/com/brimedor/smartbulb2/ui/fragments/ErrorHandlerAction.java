/*
 * Passes each Throwable it receives to showError on the BulbsFragment bound at creation; any other
 * value fails the cast.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class ErrorHandlerAction implements rx.functions.Action1 {

  private final BulbsFragment fragment;

  private ErrorHandlerAction(BulbsFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(BulbsFragment fragment) {
    return new ErrorHandlerAction(fragment);
  }

  @Override
  public void call(Object e) {
    fragment.showError((Throwable) e);
  }

}
