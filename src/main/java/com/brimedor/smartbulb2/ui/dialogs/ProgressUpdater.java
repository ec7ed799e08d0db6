/*
 * Takes each percentage from the progress timer as an untyped Object and passes it to the dialog's
 * onProgressTick, which redraws the bar and text.
 */
package com.brimedor.smartbulb2.ui.dialogs;

import rx.functions.Action1;

final class ProgressUpdater implements Action1 {
  private final WifiBulbConfiguringDialog dialog;

  private ProgressUpdater(WifiBulbConfiguringDialog dialog) {
    this.dialog = dialog;
  }

  public static Action1 create(WifiBulbConfiguringDialog dialog) {
    return new ProgressUpdater(dialog);
  }

  @Override
  public void call(Object percentage) {
    // The unboxing cast throws if the timer ever emits something other than an Integer.
    dialog.onProgressTick((Integer) percentage);
  }
}
