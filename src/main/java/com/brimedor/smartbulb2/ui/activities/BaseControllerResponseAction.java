/*
 * Adapts an Rx Action1 to MainActivity$3.onControllerResponse, passing the target and group fixed
 * at creation. Each emitted value is cast to BaseControllerResponse, so any other type throws
 * ClassCastException.
 */
package com.brimedor.smartbulb2.ui.activities;

import com.brimedor.smartbulb2.model.Group;
import com.brimedor.smartbulb2.web.model.BaseControllerResponse;

final class BaseControllerResponseAction
    implements rx.functions.Action1 {
  private final MainActivity$3 target;
  private final Group group;

  private BaseControllerResponseAction(MainActivity$3 target, Group group) {
    this.target = target;
    this.group = group;
  }

  public static rx.functions.Action1 create(MainActivity$3 target, Group group) {
    return new BaseControllerResponseAction(target, group);
  }

  @Override
  public void call(Object arg) {
    MainActivity$3.onControllerResponse(target, group, (BaseControllerResponse) arg);
  }
}
