package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.web.model.CommandResponse;

/**
 * onUploadDone is static and takes only the response, so no fragment is bound and one instance
 * is shared.
 */
final class StaticResponseAction implements rx.functions.Action1 {

  private static final StaticResponseAction INSTANCE = new StaticResponseAction();

  private StaticResponseAction() {
  }

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object response) {
    BulbsFragment.onUploadDone((CommandResponse) response);
  }

}
