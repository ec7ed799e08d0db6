package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.web.model.BaseControllerResponse;

import rx.functions.Action1;

final class EditGroupSyncResponseHandler implements Action1 {
  private final EditGroupFragment fragment;

  private EditGroupSyncResponseHandler(EditGroupFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(EditGroupFragment fragment) {
    return new EditGroupSyncResponseHandler(fragment);
  }

  /**
   * Goes to handleSaveResponse, as EditGroupControllerResponseHandler does for the rename request;
   * this one answers the delete request. Other types throw.
   */
  @Override public void call(Object p1) {
    fragment.handleSaveResponse((BaseControllerResponse) p1);
  }
}
