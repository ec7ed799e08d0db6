/*
 * Lets the progress timer's error path reach the dialog's onError, which logs and closes it.
 */
package com.brimedor.smartbulb2.ui.dialogs;

import rx.functions.Action1;

final class ErrorHandler implements Action1 {
  private final WifiBulbConfiguringDialog dialog;

  private ErrorHandler(WifiBulbConfiguringDialog dialog) {
    this.dialog = dialog;
  }

  public static Action1 create(WifiBulbConfiguringDialog dialog) {
    return new ErrorHandler(dialog);
  }

  @Override
  public void call(Object error) {
    // Any non-Throwable value would fail this cast.
    dialog.onError((Throwable) error);
  }
}
