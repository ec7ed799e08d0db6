package com.brimedor.smartbulb2.ui.fragments;

import rx.functions.Action1;

/**
 * Rx error action that forwards each Throwable to BulbsFragment.onBluetoothScanError for the captured
 * fragment.
 */
final class ErrorConsumer implements Action1<Throwable> {

	private final BulbsFragment fragment;

	private ErrorConsumer(BulbsFragment fragment) {
		this.fragment = fragment;
	}

	public static Action1<Throwable> create(BulbsFragment fragment) {
		return new ErrorConsumer(fragment);
	}

	@Override
	public void call(Throwable throwable) {
		fragment.onBluetoothScanError(throwable);
	}
}
