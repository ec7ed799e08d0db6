/*
 * Shared, stateless RxJava Action1 that casts each received object to Throwable and passes it to
 * the static BulbsFragment.logSwitchError.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class BulbsErrorCallback implements rx.functions.Action1 {
    private static final BulbsErrorCallback INSTANCE = new BulbsErrorCallback();

    private BulbsErrorCallback() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        BulbsFragment.logSwitchError((Throwable) throwable);
    }
}
