/*
 * Rx Action1 that casts each bus event to AccountInfoChangedRxEvent and passes it, with the bound
 * activity, to MainActivity.onAccountChanged.
 */
package com.brimedor.smartbulb2.ui.activities;

import com.brimedor.smartbulb2.events.rx_bus.AccountInfoChangedRxEvent;

final class MainAccountChangedAction
    implements rx.functions.Action1 {
  private final MainActivity activity;

  private MainAccountChangedAction(MainActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(MainActivity activity) {
    return new MainAccountChangedAction(activity);
  }

  @Override
  public void call(Object arg0) {
    MainActivity.onAccountChanged(activity, (AccountInfoChangedRxEvent) arg0);
  }
}
