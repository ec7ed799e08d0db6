/*
 * Runnable bound to one BulbsFragment$2. Running it calls BulbsFragment$2.access$2100 with that
 * owner and does nothing else.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class BulbsRefreshRunnable2 implements Runnable {
    private final BulbsFragment$2 owner;

    private BulbsRefreshRunnable2(BulbsFragment$2 owner) {
        this.owner = owner;
    }

    public static Runnable create(BulbsFragment$2 owner) {
        return new BulbsRefreshRunnable2(owner);
    }

    @Override
    public void run() {
        BulbsFragment$2.access$2100(owner);
    }
}
