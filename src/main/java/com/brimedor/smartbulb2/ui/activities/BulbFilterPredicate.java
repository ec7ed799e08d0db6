/*
 * A single shared Annimon stream Predicate that casts each element to Bulb and keeps it when
 * MainActivity.acceptsBulb returns true.
 */
package com.brimedor.smartbulb2.ui.activities;

import com.brimedor.smartbulb2.model.Bulb;

final class BulbFilterPredicate implements com.annimon.stream.function.Predicate {
  private static final BulbFilterPredicate INSTANCE = new BulbFilterPredicate();

  private BulbFilterPredicate() {
  }

  public static com.annimon.stream.function.Predicate getInstance() {
    return INSTANCE;
  }

  @Override
  public boolean test(Object value) {
    return MainActivity.acceptsBulb((Bulb) value);
  }
}
