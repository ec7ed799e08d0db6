/*
 * Rx Action1 that passes each emitted Throwable, with the bound activity, to
 * MainActivity.handleApiError.
 */
package com.brimedor.smartbulb2.ui.activities;

final class MainThrowableAction
    implements rx.functions.Action1 {
  private final MainActivity activity;

  private MainThrowableAction(MainActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(MainActivity activity) {
    return new MainThrowableAction(activity);
  }

  @Override
  public void call(Object arg0) {
    MainActivity.handleApiError(activity, (Throwable) arg0);
  }
}
