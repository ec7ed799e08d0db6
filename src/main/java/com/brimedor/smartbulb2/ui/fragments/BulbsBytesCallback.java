/*
 * RxJava Action1 that fixes a bulb and a forceRefresh flag at creation. Each item it receives is
 * cast to byte[] and passed, with both, to the fragment's onSwitched.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Bulb;

final class BulbsBytesCallback implements rx.functions.Action1 {
    private final Bulb store;
    private final BulbsFragment fragment;
    private final boolean forceRefresh;

    private BulbsBytesCallback(BulbsFragment fragment, Bulb store, boolean forceRefresh) {
        this.fragment = fragment;
        this.store = store;
        this.forceRefresh = forceRefresh;
    }

    public static rx.functions.Action1 create(BulbsFragment fragment, Bulb store, boolean forceRefresh) {
        return new BulbsBytesCallback(fragment, store, forceRefresh);
    }

    @Override
    public void call(Object bytes) {
        // An item that is not a byte[] throws ClassCastException here.
        fragment.onSwitched(store, forceRefresh, (byte[]) bytes);
    }
}
