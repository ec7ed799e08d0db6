/*
 * Wraps a call to the bound NetworksFragment's retryScan in a Runnable, so the retry can be posted
 * or scheduled wherever a Runnable is accepted.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class NetworksRefreshTask implements Runnable {

    private final NetworksFragment fragment;

    private NetworksRefreshTask(final NetworksFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static Runnable create(final NetworksFragment fragment) {
        return new NetworksRefreshTask(fragment);
    }

    @Override
    public void run() {
        fragment.retryScan();
    }

}
