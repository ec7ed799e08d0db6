/*
 * Rx Action1 that casts each bus event to ConfiguringDialogRxEvent and passes it, with the bound
 * activity, to MainActivity.onConfiguringDialogEvent.
 */
package com.brimedor.smartbulb2.ui.activities;

import com.brimedor.smartbulb2.events.rx_bus.ConfiguringDialogRxEvent;

final class MainConfiguringDialogAction
    implements rx.functions.Action1 {
  private final MainActivity activity;

  private MainConfiguringDialogAction(MainActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(MainActivity activity) {
    return new MainConfiguringDialogAction(activity);
  }

  @Override
  public void call(Object arg0) {
    MainActivity.onConfiguringDialogEvent(activity, (ConfiguringDialogRxEvent) arg0);
  }
}
