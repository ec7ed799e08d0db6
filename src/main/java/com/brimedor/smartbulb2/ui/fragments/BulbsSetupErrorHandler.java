/*
 * RxJava error callback that forwards each Throwable to BulbsFragment.onWifiDeviceResultError on
 * the fragment given to create; a non-Throwable item would fail the cast.
 */
package com.brimedor.smartbulb2.ui.fragments;

import rx.functions.Action1;

final class BulbsSetupErrorHandler implements Action1 {

    private final BulbsFragment fragment;

    private BulbsSetupErrorHandler(BulbsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(BulbsFragment fragment) {
        return new BulbsSetupErrorHandler(fragment);
    }

    @Override
    public void call(Object error) {
        fragment.onWifiDeviceResultError((Throwable) error);
    }
}
