package com.brimedor.smartbulb2.ui.fragments;

import java.util.List;

import com.brimedor.smartbulb2.model.Bulb;
import com.raizlabs.android.dbflow.structure.b.a.f;

/**
 * Transaction callback that also carries one Bulb, so BulbsFragment.access$4000 gets that bulb
 * along with the transaction and its result list.
 */
final class BulbsTransactionCallback implements f.c {

	private final BulbsFragment fragment;
	private final Bulb bulb;

	private BulbsTransactionCallback(BulbsFragment fragment, Bulb bulb) {
		this.fragment = fragment;
		this.bulb = bulb;
	}

	public static f.c create(BulbsFragment fragment, Bulb bulb) {
		return new BulbsTransactionCallback(fragment, bulb);
	}

	@Override
	public void a(f transaction, List tResult) {
		BulbsFragment.access$4000(fragment, bulb, transaction, tResult);
	}
}
