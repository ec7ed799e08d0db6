package com.brimedor.smartbulb2.ui.activities;

/**
 * Routes a Throwable to MainActivity.handleApiError; non-Throwable arguments throw
 * ClassCastException.
 */
final class MainThrowableAction
    implements rx.b.b_2 {
  private final MainActivity activity;

  private MainThrowableAction(MainActivity activity) {
    this.activity = activity;
  }

  public static rx.b.b_2 create(MainActivity activity) {
    return new MainThrowableAction(activity);
  }

  @Override
  public void a(Object arg0) {
    MainActivity.handleApiError(activity, (Throwable) arg0);
  }
}
