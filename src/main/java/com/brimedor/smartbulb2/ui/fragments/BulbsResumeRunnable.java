/*
 * Defers a BulbsFragment.resumeBulbs call to whoever runs it; the call happens on that runner's
 * thread, and the fragment from create is held until then.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class BulbsResumeRunnable implements Runnable {

    private final BulbsFragment fragment;

    private BulbsResumeRunnable(BulbsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(BulbsFragment fragment) {
        return new BulbsResumeRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.resumeBulbs();
    }
}
