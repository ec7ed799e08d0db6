/*
 * Runnable whose run calls BulbsFragment.notifyBulbsChanged, exactly as BulbsRefreshRunnable,
 * BulbsReloadRunnable and BulbsUpdateRunnable do.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class BulbsSyncRunnable implements Runnable {

    private final BulbsFragment fragment;

    private BulbsSyncRunnable(BulbsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(BulbsFragment fragment) {
        return new BulbsSyncRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.notifyBulbsChanged();
    }
}
