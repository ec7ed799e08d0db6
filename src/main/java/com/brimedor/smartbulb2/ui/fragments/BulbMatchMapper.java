package com.brimedor.smartbulb2.ui.fragments;

import java.util.List;

import com.brimedor.smartbulb2.model.Bulb;

import rx.functions.Func1;

/**
 * Maps each Bulb through BulbsFragment.isUnseen against the list given at creation. Input that
 * is not a Bulb throws ClassCastException.
 */
final class BulbMatchMapper implements Func1 {

	private final List bulbs;

	private BulbMatchMapper(List bulbs) {
		this.bulbs = bulbs;
	}

	public static Func1 create(List bulbs) {
		return new BulbMatchMapper(bulbs);
	}

	@Override
	public Object call(Object bulb) {
		return BulbsFragment.isUnseen(bulbs, (Bulb) bulb);
	}
}
