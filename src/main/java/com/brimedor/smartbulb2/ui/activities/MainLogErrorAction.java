/*
 * A single stateless Rx Action1 that passes each Throwable to the static
 * MainActivity.handleChatError, which needs no activity.
 */
package com.brimedor.smartbulb2.ui.activities;

final class MainLogErrorAction
    implements rx.functions.Action1 {
  private static final MainLogErrorAction INSTANCE = new MainLogErrorAction();

  private MainLogErrorAction() {
  }

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object arg) {
    MainActivity.handleChatError((Throwable) arg);
  }
}
