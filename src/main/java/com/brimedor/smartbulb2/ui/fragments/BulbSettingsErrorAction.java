/*
 * A single shared Rx error action for uploads. Each received object is cast to Throwable and
 * passed to the static BulbSettingsFragment.onUploadFailed.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class BulbSettingsErrorAction implements rx.functions.Action1 {

  private static final BulbSettingsErrorAction INSTANCE = new BulbSettingsErrorAction();

  private BulbSettingsErrorAction() {
  }

  public static rx.functions.Action1 getInstance(){
    return INSTANCE;
  }

  @Override
  public void call(Object throwable) {
    BulbSettingsFragment.onUploadFailed((Throwable) throwable);
  }
}
