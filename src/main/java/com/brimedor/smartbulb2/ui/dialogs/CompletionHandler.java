/*
 * Lets the progress timer's completion call the dialog's onCompleted, which posts the completion
 * event and closes the dialog.
 */
package com.brimedor.smartbulb2.ui.dialogs;

import rx.functions.Action0;

final class CompletionHandler implements Action0 {
  private final WifiBulbConfiguringDialog dialog;

  private CompletionHandler(WifiBulbConfiguringDialog dialog) {
    this.dialog = dialog;
  }

  public static Action0 create(WifiBulbConfiguringDialog dialog) {
    return new CompletionHandler(dialog);
  }

  @Override
  public void call() {
    dialog.onCompleted();
  }
}
