/*
 * Calls BulbsFragment.notifyBulbsChanged each time run is invoked; BulbsRefreshRunnable,
 * BulbsReloadRunnable and BulbsSyncRunnable have the same body.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class BulbsUpdateRunnable implements Runnable {

    private final BulbsFragment fragment;

    private BulbsUpdateRunnable(BulbsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(BulbsFragment fragment) {
        return new BulbsUpdateRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.notifyBulbsChanged();
    }
}
