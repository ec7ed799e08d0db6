/*
 * Shared stream mapping function that casts each input to Bulb and returns whatever
 * BulbSettingsFragment.fromModel builds from it. An input that is not a Bulb fails with
 * ClassCastException.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Bulb;

final class BulbSettingsMapper implements com.annimon.stream.function.Function {

  private static final BulbSettingsMapper INSTANCE = new BulbSettingsMapper();

  private BulbSettingsMapper() {
  }

  public static com.annimon.stream.function.Function getInstance(){
    return INSTANCE;
  }

  @Override
  public Object apply(Object input) {
    return BulbSettingsFragment.fromModel((Bulb) input);
  }
}
