/*
 * Defers one call to BulbsFragment.notifyBulbsChanged; its body matches BulbsRefreshRunnable,
 * BulbsSyncRunnable and BulbsUpdateRunnable, so any of them gives the same effect.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class BulbsReloadRunnable implements Runnable {

    private final BulbsFragment fragment;

    private BulbsReloadRunnable(BulbsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(BulbsFragment fragment) {
        return new BulbsReloadRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.notifyBulbsChanged();
    }
}
