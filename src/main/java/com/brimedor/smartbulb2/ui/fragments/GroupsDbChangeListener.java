package com.brimedor.smartbulb2.ui.fragments;

import com.raizlabs.android.dbflow.list.FlowCursorList;
import com.raizlabs.android.dbflow.list.FlowCursorList.OnCursorRefreshListener;

final class GroupsDbChangeListener implements OnCursorRefreshListener {
  private final GroupsFragment fragment;

  private GroupsDbChangeListener(GroupsFragment fragment) {
    this.fragment = fragment;
  }

  public static OnCursorRefreshListener create(GroupsFragment fragment) {
    return new GroupsDbChangeListener(fragment);
  }

  /**
   * The FlowCursorList change object is passed to refreshGroups uncast and unchecked, exactly as received.
   */
  @Override public void onCursorRefreshed(FlowCursorList p1) {
    fragment.refreshGroups();
  }
}
