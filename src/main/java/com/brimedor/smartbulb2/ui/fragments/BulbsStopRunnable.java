package com.brimedor.smartbulb2.ui.fragments;

/**
 * Runs onWifiScanFinished on whichever thread executes it; the fragment stays referenced until then.
 */
final class BulbsStopRunnable implements Runnable {

    private final BulbsFragment fragment;

    private BulbsStopRunnable(BulbsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(BulbsFragment fragment) {
        return new BulbsStopRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.onWifiScanFinished();
    }
}
