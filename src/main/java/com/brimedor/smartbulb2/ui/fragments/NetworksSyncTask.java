/*
 * Runnable that pairs a SyncCallback with an Item. Running it calls the static
 * NetworksFragment.SyncCallback.syncProfile with both, so syncing one item's profile can be posted
 * as a task.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Item;

final class NetworksSyncTask implements Runnable {

    private final NetworksFragment.SyncCallback owner;
    private final Item item;

    private NetworksSyncTask(final NetworksFragment.SyncCallback owner, final Item item) {
        super();
        this.owner = owner;
        this.item = item;
    }

    public static Runnable create(final NetworksFragment.SyncCallback owner, final Item item) {
        return new NetworksSyncTask(owner, item);
    }

    @Override
    public void run() {
        NetworksFragment.SyncCallback.syncProfile(owner, item);
    }

}
