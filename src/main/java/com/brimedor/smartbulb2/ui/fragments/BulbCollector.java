/*
 * Rx action that appends each emitted Bulb to the list given at creation; the list reference is
 * stored as passed, so callers see every addition.
 */
package com.brimedor.smartbulb2.ui.fragments;

import java.util.List;

import com.brimedor.smartbulb2.model.Bulb;

import rx.functions.Action1;

final class BulbCollector implements Action1<Bulb> {

	private final List bulbs;

	private BulbCollector(List bulbs) {
		this.bulbs = bulbs;
	}

	public static Action1<Bulb> create(List bulbs) {
		return new BulbCollector(bulbs);
	}

	@Override
	public void call(Bulb bulb) {
		bulbs.add(bulb);
	}
}
