/*
 * DBFlow query-result callback for a ColorFragment. When a list query transaction delivers its
 * results, it passes the transaction and the raw result list unchanged to onFavoritesLoaded, so
 * the fragment receives both the query that ran and the rows it returned.
 */
package com.brimedor.smartbulb2.ui.fragments;

import java.util.List;

final class ColorDbListCallback implements com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction.QueryResultListCallback {
    private final ColorFragment fragment;

    private ColorDbListCallback(ColorFragment fragment) {
        this.fragment = fragment;
    }

    public static com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction.QueryResultListCallback create(ColorFragment fragment) {
        return new ColorDbListCallback(fragment);
    }

    @Override
    public void onListQueryResult(com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction dataModelQueriable, List bulbColors) {
        fragment.onFavoritesLoaded(dataModelQueriable, bulbColors);
    }
}
