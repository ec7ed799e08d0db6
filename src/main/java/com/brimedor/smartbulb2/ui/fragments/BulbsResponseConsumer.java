package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.web.model.BulbsResponse;

import rx.functions.Action1;

/**
 * Rx action that passes each BulbsResponse to BulbsFragment.applyRemoteBulbs for the fragment captured
 * at creation.
 */
final class BulbsResponseConsumer implements Action1<BulbsResponse> {

	private final BulbsFragment fragment;

	private BulbsResponseConsumer(BulbsFragment fragment) {
		this.fragment = fragment;
	}

	public static Action1<BulbsResponse> create(BulbsFragment fragment) {
		return new BulbsResponseConsumer(fragment);
	}

	@Override
	public void call(BulbsResponse bulbsResponse) {
		fragment.applyRemoteBulbs(bulbsResponse);
	}
}
