/*
 * Receives a byte array from an RxJava stream and passes it to BulbsFragment.onSwitched with the
 * bulb and enabled flag captured in create, so the fragment knows which bulb and flag the bytes
 * belong to.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Bulb;

import rx.functions.Action1;

final class BulbsByteArraySubscriber implements Action1 {

    private final BulbsFragment fragment;
    private final Bulb bulb;
    private final boolean enabled;

    private BulbsByteArraySubscriber(BulbsFragment fragment, Bulb bulb,
            boolean enabled) {
        this.fragment = fragment;
        this.bulb = bulb;
        this.enabled = enabled;
    }

    public static Action1 create(BulbsFragment fragment, Bulb bulb, boolean enabled) {
        return new BulbsByteArraySubscriber(fragment, bulb, enabled);
    }

    @Override
    public void call(Object bytes) {
        fragment.onSwitched(bulb, enabled, (byte[]) bytes);
    }
}
