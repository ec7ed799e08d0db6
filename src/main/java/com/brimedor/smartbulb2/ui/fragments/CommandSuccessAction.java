package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.web.model.CommandResponse;

/**
 * Routes each CommandResponse to BulbsFragment.onCloudListSaved, which is separate from the
 * onCommandResponse used by CommandResponseAction.
 */
final class CommandSuccessAction implements rx.functions.Action1 {

  private final BulbsFragment fragment;

  private CommandSuccessAction(BulbsFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(BulbsFragment fragment) {
    return new CommandSuccessAction(fragment);
  }

  @Override
  public void call(Object value) {
    fragment.onCloudListSaved((CommandResponse) value);
  }

}
