/*
 * Rx Action1 that casts each emitted value to ChatBaseResponse and passes it, with the bound
 * activity, to MainActivity.handleChatResponse.
 */
package com.brimedor.smartbulb2.ui.activities;

import com.brimedor.smartbulb2.web.model.ChatBaseResponse;

final class MainChatResponseAction
    implements rx.functions.Action1 {
  private final MainActivity activity;

  private MainChatResponseAction(MainActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(MainActivity activity) {
    return new MainChatResponseAction(activity);
  }

  @Override
  public void call(Object arg0) {
    MainActivity.handleChatResponse(activity, (ChatBaseResponse) arg0);
  }
}
