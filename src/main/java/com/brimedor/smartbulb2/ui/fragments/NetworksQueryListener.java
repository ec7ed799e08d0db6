/*
 * Carries a NetworksFragment and an Item into a DBFlow query callback. When the query's list
 * result arrives, the fragment's onSavedProfileLoaded gets the item together with the query and
 * the list.
 */
package com.brimedor.smartbulb2.ui.fragments;

import java.util.List;

import com.brimedor.smartbulb2.model.Item;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

final class NetworksQueryListener implements QueryTransaction.QueryResultListCallback {

    private final NetworksFragment fragment;
    /**
     * The item the query was started for, passed back unchanged with the result.
     */
    private final Item item;

    private NetworksQueryListener(final NetworksFragment fragment,
            final Item item) {
        super();
        this.fragment = fragment;
        this.item = item;
    }

    public static QueryTransaction.QueryResultListCallback create(final NetworksFragment fragment, final Item item) {
        return new NetworksQueryListener(fragment, item);
    }

    @Override
    public void onListQueryResult(final QueryTransaction query, final List list) {
        fragment.onSavedProfileLoaded(item, query, list);
    }

}
