/*
 * Defers a BulbsFragment.pauseBulbs call until run is invoked; the call happens on the invoking
 * thread, and the fragment from create is held meanwhile.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class BulbsPauseRunnable implements Runnable {

    private final BulbsFragment fragment;

    private BulbsPauseRunnable(BulbsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(BulbsFragment fragment) {
        return new BulbsPauseRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.pauseBulbs();
    }
}
