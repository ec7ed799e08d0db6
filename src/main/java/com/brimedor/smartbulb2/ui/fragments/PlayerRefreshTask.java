/*
 * Runnable that calls scheduleProgressUpdate on the bound PlayerFragment, so a progress refresh
 * can be posted or delayed like any other task.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class PlayerRefreshTask implements Runnable {

    private final PlayerFragment fragment;

    private PlayerRefreshTask(final PlayerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static Runnable create(final PlayerFragment fragment) {
        return new PlayerRefreshTask(fragment);
    }

    @Override
    public void run() {
        fragment.scheduleProgressUpdate();
    }

}
