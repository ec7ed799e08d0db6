/*
 * Rx Action1 that casts each emitted value to CommandResponse and passes it, with the bound
 * activity, to MainActivity.handleCommandResponse.
 */
package com.brimedor.smartbulb2.ui.activities;

import com.brimedor.smartbulb2.web.model.CommandResponse;

final class MainCommandResponseAction
    implements rx.functions.Action1 {
  private final MainActivity activity;

  private MainCommandResponseAction(MainActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(MainActivity activity) {
    return new MainCommandResponseAction(activity);
  }

  @Override
  public void call(Object arg) {
    MainActivity.handleCommandResponse(activity, (CommandResponse) arg);
  }
}
