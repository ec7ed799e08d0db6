/*
 * Runnable bound to one DiscoFragment. Running it calls resetVisualizers on that fragment.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class DiscoRunnable implements Runnable {
    private final DiscoFragment fragment;

    private DiscoRunnable(DiscoFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(DiscoFragment fragment) {
        return new DiscoRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.resetVisualizers();
    }
}
