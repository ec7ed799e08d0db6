/*
 * Rx Action1 that hands each received byte array, with the Group and Bulb captured at creation, to
 * GroupsFragment.onGroupSwitchedOn.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.Group;

import rx.functions.Action1;

final class GroupsBytesRetryHandler implements Action1 {
  private final GroupsFragment fragment;

  private final Group group;

  private final Bulb bulb;

  /**
   * References are stored as given; null group or bulb values are accepted here.
   */
  private GroupsBytesRetryHandler(GroupsFragment fragment, Group group, Bulb bulb) {
    this.fragment = fragment;
    this.group = group;
    this.bulb = bulb;
  }

  public static Action1 create(GroupsFragment fragment, Group group,
      Bulb bulb) {
    return new GroupsBytesRetryHandler(fragment, group, bulb);
  }

  /**
   * Same captured group and bulb as GroupsBytesHandler, but the bytes go to onGroupSwitchedOn rather
   * than onGroupSwitchedOff.
   */
  @Override public void call(Object p1) {
    // The captured values never change, so repeated emissions all refer to the same group and
    // bulb; a value that is not a byte[] throws ClassCastException.
    fragment.onGroupSwitchedOn(group, bulb, (byte[]) p1);
  }
}
