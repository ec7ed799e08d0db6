/*
 * DBFlow list-query callback that carries a source Bulb and an int array from the moment the query
 * is built until its result arrives. It then passes them, with the query and the result list, to
 * the bound fragment's onBulbNameLoaded.
 */
package com.brimedor.smartbulb2.ui.fragments;

import java.util.List;

import com.brimedor.smartbulb2.model.Bulb;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

final class RemoteAddBulbsQueryListener implements QueryTransaction.QueryResultListCallback {

    private final RemoteAddBulbsFragment fragment;
    private final Bulb source;
    /**
     * The array reference is stored, not copied, so any change the caller makes to it before the
     * result arrives is seen by onBulbNameLoaded.
     */
    private final int[] ids;

    private RemoteAddBulbsQueryListener(final RemoteAddBulbsFragment fragment,
            final Bulb source, final int[] ids) {
        super();
        this.fragment = fragment;
        this.source = source;
        this.ids = ids;
    }

    public static QueryTransaction.QueryResultListCallback create(final RemoteAddBulbsFragment fragment,
            final Bulb source, final int[] ids) {
        return new RemoteAddBulbsQueryListener(fragment, source, ids);
    }

    @Override
    public void onListQueryResult(final QueryTransaction query, final List list) {
        fragment.onBulbNameLoaded(source, ids, query, list);
    }

}
