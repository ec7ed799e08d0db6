/*
 * DBFlow list-query callback for an EditGroupFragment. When the query transaction delivers
 * results, it passes the transaction and the raw list to onBulbsLoaded unchanged. It has the same
 * shape as EditGroupDbListCallback, which routes to onMembersLoaded instead.
 */
package com.brimedor.smartbulb2.ui.fragments;

import java.util.List;

final class EditGroupListCallback implements com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction.QueryResultListCallback {
    private final EditGroupFragment fragment;

    private EditGroupListCallback(EditGroupFragment fragment) {
        this.fragment = fragment;
    }

    public static com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction.QueryResultListCallback create(EditGroupFragment fragment) {
        return new EditGroupListCallback(fragment);
    }

    @Override
    public void onListQueryResult(com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction dataModelQueriable, List groupBulbs) {
        fragment.onBulbsLoaded(dataModelQueriable, groupBulbs);
    }
}
