package com.brimedor.smartbulb2.ui.fragments;

/**
 * Runnable that calls BulbsFragment.onScanTimedOut on the captured fragment each time it runs.
 */
final class RefreshTask implements Runnable {

	private final BulbsFragment fragment;

	private RefreshTask(BulbsFragment fragment) {
		this.fragment = fragment;
	}

	public static Runnable create(BulbsFragment fragment) {
		return new RefreshTask(fragment);
	}

	@Override
	public void run() {
		fragment.onScanTimedOut();
	}
}
