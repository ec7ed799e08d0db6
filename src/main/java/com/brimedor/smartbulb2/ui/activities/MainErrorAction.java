/*
 * Rx Action1 that passes each emitted Throwable, with the bound activity, to
 * MainActivity.onFirmwareLoadError.
 */
package com.brimedor.smartbulb2.ui.activities;

final class MainErrorAction
    implements rx.functions.Action1 {
  private final MainActivity activity;

  private MainErrorAction(MainActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(MainActivity activity) {
    return new MainErrorAction(activity);
  }

  @Override
  public void call(Object arg0) {
    MainActivity.onFirmwareLoadError(activity, (Throwable) arg0);
  }
}
