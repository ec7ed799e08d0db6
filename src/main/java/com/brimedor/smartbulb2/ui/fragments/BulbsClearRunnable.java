/*
 * Runnable that, when run, calls BulbsFragment$2.access$2300 with the BulbsFragment$2 it was
 * created for.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class BulbsClearRunnable implements Runnable {
    private final BulbsFragment$2 owner;

    private BulbsClearRunnable(BulbsFragment$2 owner) {
        this.owner = owner;
    }

    public static Runnable create(BulbsFragment$2 owner) {
        return new BulbsClearRunnable(owner);
    }

    @Override
    public void run() {
        BulbsFragment$2.access$2300(owner);
    }
}
