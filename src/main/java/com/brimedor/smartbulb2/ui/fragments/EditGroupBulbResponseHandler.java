package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.web.model.BaseControllerResponse;

import rx.functions.Action1;

final class EditGroupBulbResponseHandler implements Action1 {
  private final EditGroupFragment fragment;

  /**
   * Fixed at creation, so every response this instance receives is reported against this same
   * bulb.
   */
  private final Bulb bulb;

  private EditGroupBulbResponseHandler(EditGroupFragment fragment, Bulb bulb) {
    this.fragment = fragment;
    this.bulb = bulb;
  }

  public static Action1 create(EditGroupFragment fragment, Bulb bulb) {
    return new EditGroupBulbResponseHandler(fragment, bulb);
  }

  /**
   * An argument that is not a BaseControllerResponse throws ClassCastException here.
   */
  @Override public void call(Object p1) {
    EditGroupFragment.access$2800(fragment, bulb, (BaseControllerResponse) p1);
  }
}
