/*
 * Rx Action1 that casts each emitted value to AccountResponse and passes it, with the bound
 * activity, to MainActivity.onAccountResponse.
 */
package com.brimedor.smartbulb2.ui.activities;

import com.brimedor.smartbulb2.web.model.AccountResponse;

final class MainAccountResponseAction
    implements rx.functions.Action1 {
  private final MainActivity activity;

  private MainAccountResponseAction(MainActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(MainActivity activity) {
    return new MainAccountResponseAction(activity);
  }

  @Override
  public void call(Object arg0) {
    MainActivity.onAccountResponse(activity, (AccountResponse) arg0);
  }
}
