/*
 * A single shared raw Comparator that orders Bulb values by delegating to
 * BulbsFragment.compareBulbs; any non-Bulb argument fails the cast.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Bulb;

import java.util.Comparator;

final class BulbComparator implements Comparator {

  private static final BulbComparator INSTANCE = new BulbComparator();

  private BulbComparator() {
  }

  public static Comparator getInstance() {
    return INSTANCE;
  }

  @Override
  public int compare(Object left, Object right) {
    return BulbsFragment.compareBulbs((Bulb) left, (Bulb) right);
  }

}
