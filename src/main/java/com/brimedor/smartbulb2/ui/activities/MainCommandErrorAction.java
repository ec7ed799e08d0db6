/*
 * Rx Action1 that passes each emitted Throwable, with the bound activity, to
 * MainActivity.handleCommandError.
 */
package com.brimedor.smartbulb2.ui.activities;

final class MainCommandErrorAction
    implements rx.functions.Action1 {
  private final MainActivity activity;

  private MainCommandErrorAction(MainActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(MainActivity activity) {
    return new MainCommandErrorAction(activity);
  }

  @Override
  public void call(Object arg) {
    MainActivity.handleCommandError(activity, (Throwable) arg);
  }
}
