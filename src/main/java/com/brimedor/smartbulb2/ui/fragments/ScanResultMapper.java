/*
 * Shared stateless Func1 that casts each input to RxBleScanResult and returns BulbsFragment.bulbOf
 * for it; any other input type throws ClassCastException.
 */
package com.brimedor.smartbulb2.ui.fragments;

import rx.functions.Func1;

final class ScanResultMapper implements Func1 {

	private static final ScanResultMapper INSTANCE = new ScanResultMapper();

	private ScanResultMapper() {
	}

	public static Func1 getInstance() {
		return INSTANCE;
	}

	@Override
	public Object call(Object scanResult) {
		return BulbsFragment.bulbOf((com.polidea.rxandroidble.RxBleScanResult) scanResult);
	}
}
