/*
 * Rx Action1 that passes each byte array it receives to GroupsFragment.onGroupSwitchedOff,
 * together with the Group and Bulb fixed at creation.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.Group;

import rx.functions.Action1;

final class GroupsBytesHandler implements Action1 {
  private final GroupsFragment fragment;

  private final Group group;

  private final Bulb bulb;

  private GroupsBytesHandler(GroupsFragment fragment, Group group, Bulb bulb) {
    this.fragment = fragment;
    this.group = group;
    this.bulb = bulb;
  }

  public static Action1 create(GroupsFragment fragment, Group group,
      Bulb bulb) {
    return new GroupsBytesHandler(fragment, group, bulb);
  }

  @Override public void call(Object p1) {
    // The cast is to byte[]; any other type throws ClassCastException, while null passes through.
    fragment.onGroupSwitchedOff(group, bulb, (byte[]) p1);
  }
}
