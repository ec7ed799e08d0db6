package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.web.model.BaseControllerResponse;

import rx.functions.Action1;

final class EditGroupControllerResponseHandler implements Action1 {
  private final EditGroupFragment fragment;

  private EditGroupControllerResponseHandler(EditGroupFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(EditGroupFragment fragment) {
    return new EditGroupControllerResponseHandler(fragment);
  }

  /**
   * No bulb is carried, so only the response reaches handleSaveResponse. An argument of another type
   * throws ClassCastException.
   */
  @Override public void call(Object p1) {
    fragment.handleSaveResponse((BaseControllerResponse) p1);
  }
}
