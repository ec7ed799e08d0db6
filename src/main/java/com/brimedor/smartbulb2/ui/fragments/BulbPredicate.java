/*
 * test returns whatever BulbsFragment.isOtherBulb gives for the bulb bound in create and the
 * tested item.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Bulb;

final class BulbPredicate implements com.annimon.stream.function.Predicate {

    private final Bulb bulb;

    private BulbPredicate(Bulb bulb) {
        this.bulb = bulb;
    }

    public static com.annimon.stream.function.Predicate create(Bulb bulb) {
        return new BulbPredicate(bulb);
    }

    @Override
    public boolean test(Object other) {
        // The bound bulb goes first and the tested item second.
        return BulbsFragment.isOtherBulb(bulb, (Bulb) other);
    }
}
