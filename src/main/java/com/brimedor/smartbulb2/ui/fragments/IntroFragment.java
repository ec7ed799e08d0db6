/*
 * Hosts the swipeable intro pages in a ViewPager with a circle indicator, plus a skip action that
 * goes straight to the main screen.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.activities.MainActivity;
import com.brimedor.smartbulb2.ui.adapters.IntroPagerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

public class IntroFragment extends BaseFragment {
	@BindView(R.id.view_pager) protected ViewPager   viewPager;
	@BindView(R.id.indicator) protected CirclePageIndicator indicator;
	private IntroPagerAdapter pagerAdapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_intro, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		ButterKnife.bind(this, view);
		// The child fragment manager is used because the pages are fragments nested inside this
		// one; the indicator's setViewPager needs the pager to have an adapter already, so these
		// lines must stay in this order.
		pagerAdapter = new IntroPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		indicator.setViewPager(viewPager);
	}
	
	@OnClick protected void onSkipClick() {
		startActivity(new Intent(getActivity(), MainActivity.class));
		// Finishing the host activity removes the intro from the back stack.
		getActivity().finish();
	}
}
