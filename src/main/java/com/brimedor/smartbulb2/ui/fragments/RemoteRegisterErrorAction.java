/*
 * Rx error action for sign-up. Each received object is cast to Throwable and passed to
 * onSignUpFailed on the RemoteRegisterFragment captured by create.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class RemoteRegisterErrorAction implements rx.functions.Action1 {

  private final RemoteRegisterFragment fragment;

  private RemoteRegisterErrorAction(RemoteRegisterFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(RemoteRegisterFragment fragment) {
    return new RemoteRegisterErrorAction(fragment);
  }

  @Override
  public void call(Object throwable) {
    fragment.onSignUpFailed((Throwable) throwable);
  }
}
