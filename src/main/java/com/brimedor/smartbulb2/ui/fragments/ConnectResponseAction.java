package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.web.model.CommandResponse;

/**
 * Routes each CommandResponse to BulbsFragment.onUploadAnswered for the bound fragment; any other
 * value type fails the cast.
 */
final class ConnectResponseAction implements rx.functions.Action1 {

  private final BulbsFragment fragment;

  private ConnectResponseAction(BulbsFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(BulbsFragment fragment) {
    return new ConnectResponseAction(fragment);
  }

  @Override
  public void call(Object response) {
    fragment.onUploadAnswered((CommandResponse) response);
  }

}
