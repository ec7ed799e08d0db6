/*
 * DBFlow list-query callback for an EditGroupFragment. When a query transaction returns, it hands
 * the transaction and the raw result list to onMembersLoaded unchanged. It has the same shape as
 * EditGroupListCallback but routes to onMembersLoaded instead of onBulbsLoaded.
 */
package com.brimedor.smartbulb2.ui.fragments;

import java.util.List;

final class EditGroupDbListCallback implements com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction.QueryResultListCallback {
    private final EditGroupFragment fragment;

    private EditGroupDbListCallback(EditGroupFragment fragment) {
        this.fragment = fragment;
    }

    public static com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction.QueryResultListCallback create(EditGroupFragment fragment) {
        return new EditGroupDbListCallback(fragment);
    }

    @Override
    public void onListQueryResult(com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction dataModelQueriable, List groupBulbs) {
        fragment.onMembersLoaded(dataModelQueriable, groupBulbs);
    }
}
