package com.brimedor.smartbulb2.ui.dialogs;

import rx.functions.Func1;

/**
 * With a 60000 ms timeout, tick 60 gives 60*100*500/60000 = 50%. The product is computed as a long
 * before the int cast.
 */
final class PercentMapper implements Func1 {
  private final WifiBulbConfiguringDialog dialog;

  private PercentMapper(WifiBulbConfiguringDialog dialog) {
    this.dialog = dialog;
  }

  public static Func1 create(WifiBulbConfiguringDialog dialog) {
    return new PercentMapper(dialog);
  }

  @Override
  public Object call(Object interval) {
    // Elapsed time (tick index * 500 ms) as a percentage of the timeout
    return (int) (((Long) interval) * 100 * 500 / dialog.timeoutMillis);
  }
}
