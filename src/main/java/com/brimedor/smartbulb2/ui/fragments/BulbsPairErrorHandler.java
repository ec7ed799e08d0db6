/*
 * RxJava error callback that routes each Throwable to BulbsFragment.onBluetoothConnectionError on
 * the fragment fixed by create; the fragment stays referenced while this handler is held.
 */
package com.brimedor.smartbulb2.ui.fragments;

import rx.functions.Action1;

final class BulbsPairErrorHandler implements Action1 {

    private final BulbsFragment fragment;

    private BulbsPairErrorHandler(BulbsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(BulbsFragment fragment) {
        return new BulbsPairErrorHandler(fragment);
    }

    @Override
    public void call(Object error) {
        fragment.onBluetoothConnectionError((Throwable) error);
    }
}
