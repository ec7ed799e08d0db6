/*
 * A single shared Rx action for upload results. Each emitted object is cast to CommandResponse and
 * passed to the static BulbSettingsFragment.onUploadAnswered, so no per-fragment state is
 * involved.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.web.model.CommandResponse;

final class BulbSettingsCommandAction implements rx.functions.Action1 {

  private static final BulbSettingsCommandAction INSTANCE = new BulbSettingsCommandAction();

  private BulbSettingsCommandAction() {}

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object response) {
    BulbSettingsFragment.onUploadAnswered((CommandResponse) response);
  }
}
