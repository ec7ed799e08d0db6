/*
 * Rx success action for sign-up. Each emitted object is cast to AccountResponse and given to the
 * stored RemoteRegisterFragment's onSignedUp; a different type throws ClassCastException.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.web.model.AccountResponse;

final class RemoteRegisterAccountAction implements rx.functions.Action1 {

  private final RemoteRegisterFragment fragment;

  private RemoteRegisterAccountAction(RemoteRegisterFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(RemoteRegisterFragment fragment) {
    return new RemoteRegisterAccountAction(fragment);
  }

  @Override
  public void call(Object response) {
    fragment.onSignedUp((AccountResponse) response);
  }
}
