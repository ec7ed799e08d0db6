package com.brimedor.smartbulb2.ui.fragments;

import java.util.List;

import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

/**
 * Transaction callback that hands each query result, with its transaction, to
 * BulbsFragment.onSavedBulbsLoaded for the held fragment.
 */
final class SavedBulbsCallback implements QueryTransaction.QueryResultListCallback {

	private final BulbsFragment fragment;

	private SavedBulbsCallback(BulbsFragment fragment) {
		this.fragment = fragment;
	}

	public static QueryTransaction.QueryResultListCallback create(BulbsFragment fragment) {
		return new SavedBulbsCallback(fragment);
	}

	@Override
	public void onListQueryResult(QueryTransaction transaction, List tResult) {
		fragment.onSavedBulbsLoaded(transaction, tResult);
	}
}
