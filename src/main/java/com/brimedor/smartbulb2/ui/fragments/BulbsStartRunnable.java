/*
 * Defers a BulbsFragment.startBulbs call until run is invoked; the call runs on the caller's
 * thread and repeats on each invocation.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class BulbsStartRunnable implements Runnable {

    private final BulbsFragment fragment;

    private BulbsStartRunnable(BulbsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(BulbsFragment fragment) {
        return new BulbsStartRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.startBulbs();
    }
}
