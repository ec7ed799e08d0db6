/*
 * Rx Action1 that pairs each BaseControllerResponse with the Group captured at creation and hands
 * both to EditGroupFragment.onDeletedRemotely.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Group;
import com.brimedor.smartbulb2.web.model.BaseControllerResponse;

import rx.functions.Action1;

final class EditGroupBulbResponseHandler implements Action1 {
  private final EditGroupFragment fragment;

  /**
   * Fixed at creation, so the same group goes with every response this handler receives.
   */
  private final Group group;

  private EditGroupBulbResponseHandler(EditGroupFragment fragment, Group group) {
    this.fragment = fragment;
    this.group = group;
  }

  public static Action1 create(EditGroupFragment fragment, Group group) {
    return new EditGroupBulbResponseHandler(fragment, group);
  }

  @Override public void call(Object p1) {
    // A value that is not a BaseControllerResponse throws ClassCastException; null is passed
    // through.
    fragment.onDeletedRemotely(group, (BaseControllerResponse) p1);
  }
}
