package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Bulb;

/**
 * A single stateless instance that maps each Bulb to BulbsFragment.toRemoteBulb; input that is not a
 * Bulb fails the cast.
 */
final class BulbKeyFunction implements com.annimon.stream.function.Function {

  private static final BulbKeyFunction INSTANCE = new BulbKeyFunction();

  private BulbKeyFunction() {
  }

  public static com.annimon.stream.function.Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object bulb) {
    return BulbsFragment.toRemoteBulb((Bulb) bulb);
  }

}
