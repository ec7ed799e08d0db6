/*
 * Rx Action0 that calls MainActivity$3.refresh with the target fixed at creation, each time it is
 * invoked.
 */
package com.brimedor.smartbulb2.ui.activities;

final class MainRefreshAction
    implements rx.functions.Action0 {
  private final MainActivity$3 target;

  private MainRefreshAction(MainActivity$3 target) {
    this.target = target;
  }

  public static rx.functions.Action0 create(MainActivity$3 target) {
    return new MainRefreshAction(target);
  }

  @Override
  public void call() {
    MainActivity$3.refresh(target);
  }
}
