package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Bulb;

import rx.functions.Action1;

/**
 * Rx action that passes each emitted Bulb to BulbsFragment.addBulb for the fragment captured
 * at creation.
 */
final class BulbSelectConsumer implements Action1<Bulb> {

	private final BulbsFragment fragment;

	private BulbSelectConsumer(BulbsFragment fragment) {
		this.fragment = fragment;
	}

	public static Action1<Bulb> create(BulbsFragment fragment) {
		return new BulbSelectConsumer(fragment);
	}

	@Override
	public void call(Bulb bulb) {
		fragment.addBulb(bulb);
	}
}
