/*
 * Rx Action1 that casts each emitted value to GroupsResponse and hands it to
 * GroupsFragment.onGroupsResponse.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.web.model.GroupsResponse;

import rx.functions.Action1;

final class GroupsResponseHandler implements Action1 {
  private final GroupsFragment fragment;

  private GroupsResponseHandler(GroupsFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(GroupsFragment fragment) {
    return new GroupsResponseHandler(fragment);
  }

  @Override public void call(Object p1) {
    // A value of the wrong type throws ClassCastException here; null is forwarded.
    fragment.onGroupsResponse((GroupsResponse) p1);
  }
}
