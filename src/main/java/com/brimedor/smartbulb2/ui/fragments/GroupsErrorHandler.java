/*
 * Rx error Action1 for GroupsFragment that forwards each Throwable to onBleTimeoutError, holding
 * only the fragment reference.
 */
package com.brimedor.smartbulb2.ui.fragments;

import rx.functions.Action1;

final class GroupsErrorHandler implements Action1 {
  private final GroupsFragment fragment;

  private GroupsErrorHandler(GroupsFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Returns a fresh handler per call; instances are interchangeable.
   */
  public static Action1 create(GroupsFragment fragment) {
    return new GroupsErrorHandler(fragment);
  }

  /**
   * Goes to onBleTimeoutError. Non-Throwable arguments throw ClassCastException; null passes through.
   */
  @Override public void call(Object p1) {
    fragment.onBleTimeoutError((Throwable) p1);
  }
}
