/*
 * Runnable that calls BulbsFragment.notifyBulbsChanged; its body is the same as in
 * BulbsReloadRunnable, BulbsSyncRunnable and BulbsUpdateRunnable.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class BulbsRefreshRunnable implements Runnable {

    private final BulbsFragment fragment;

    private BulbsRefreshRunnable(BulbsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(BulbsFragment fragment) {
        return new BulbsRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.notifyBulbsChanged();
    }
}
