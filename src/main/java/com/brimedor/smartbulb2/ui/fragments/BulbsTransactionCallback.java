package com.brimedor.smartbulb2.ui.fragments;

import java.util.List;

import com.brimedor.smartbulb2.model.Bulb;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

/**
 * Transaction callback that also carries one Bulb, so BulbsFragment.onSavedMatchLoaded gets that bulb
 * along with the transaction and its result list.
 */
final class BulbsTransactionCallback implements QueryTransaction.QueryResultListCallback {

	private final BulbsFragment fragment;
	private final Bulb bulb;

	private BulbsTransactionCallback(BulbsFragment fragment, Bulb bulb) {
		this.fragment = fragment;
		this.bulb = bulb;
	}

	public static QueryTransaction.QueryResultListCallback create(BulbsFragment fragment, Bulb bulb) {
		return new BulbsTransactionCallback(fragment, bulb);
	}

	@Override
	public void onListQueryResult(QueryTransaction transaction, List tResult) {
		fragment.onSavedMatchLoaded(bulb, transaction, tResult);
	}
}
