package com.brimedor.smartbulb2.ui.activities;

import com.brimedor.smartbulb2.model.Group;

/**
 * Passes each Throwable, together with the bound group, to MainActivity$3.onControllerError;
 * non-Throwable items throw.
 */
final class BulbErrorAction
    implements rx.functions.Action1 {
  private final MainActivity$3 target;
  private final Group group;

  private BulbErrorAction(MainActivity$3 target, Group group) {
    this.target = target;
    this.group = group;
  }

  public static rx.functions.Action1 create(MainActivity$3 target, Group group) {
    return new BulbErrorAction(target, group);
  }

  @Override
  public void call(Object arg) {
    MainActivity$3.onControllerError(target, group, (Throwable) arg);
  }
}
