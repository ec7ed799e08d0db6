package com.brimedor.smartbulb2.ui.fragments;

/**
 * Passes each value to BulbsFragment.showError; a value that is not a Throwable fails the cast.
 */
final class ErrorHandlerAction implements rx.b.b_2 {

  private final BulbsFragment fragment;

  private ErrorHandlerAction(BulbsFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.b.b_2 create(BulbsFragment fragment) {
    return new ErrorHandlerAction(fragment);
  }

  @Override
  public void a(Object e) {
    BulbsFragment.showError(fragment, (Throwable) e);
  }

}
