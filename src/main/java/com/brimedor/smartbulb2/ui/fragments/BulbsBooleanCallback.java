/*
 * Applies one fixed boolean to many bulbs: each Bulb passed to accept goes to
 * BulbsFragment.switchWifiBulb together with the enabled value chosen in create.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Bulb;

final class BulbsBooleanCallback implements com.annimon.stream.function.Consumer {

    private final BulbsFragment fragment;
    private final boolean enabled;

    private BulbsBooleanCallback(BulbsFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    public static com.annimon.stream.function.Consumer create(BulbsFragment fragment, boolean enabled) {
        return new BulbsBooleanCallback(fragment, enabled);
    }

    @Override
    public void accept(Object bulb) {
        // The flag is the same for every bulb this consumer sees.
        fragment.switchWifiBulb(enabled, (Bulb) bulb);
    }
}
