/*
 * Runnable that, when run, hands the bound SyncCallback to the static
 * NetworksFragment.SyncCallback.finishSync, so the end of a sync can be posted as a task.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class NetworksSyncFinishTask implements Runnable {

    private final NetworksFragment.SyncCallback owner;

    private NetworksSyncFinishTask(final NetworksFragment.SyncCallback owner) {
        super();
        this.owner = owner;
    }

    public static Runnable create(final NetworksFragment.SyncCallback owner) {
        return new NetworksSyncFinishTask(owner);
    }

    @Override
    public void run() {
        NetworksFragment.SyncCallback.finishSync(owner);
    }

}
