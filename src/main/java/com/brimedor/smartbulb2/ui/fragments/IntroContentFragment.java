/*
 * Shows one intro page whose layout resource id is passed through newInstance's arguments and
 * inflated in onCreateView. Only layouts containing the start button get goNext wired, and goNext
 * opens the main screen.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.brimedor.smartbulb2.ui.activities.MainActivity;

public class IntroContentFragment extends BaseFragment {
	private int layoutResId;
	
	public static IntroContentFragment newInstance(int layoutResId) {
		Bundle args = new Bundle();
		args.putInt("layout", layoutResId);
		IntroContentFragment fragment = new IntroContentFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// getArguments() is used without a null check, so the fragment must be created through
		// newInstance.
		layoutResId = getArguments().getInt("layout");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(layoutResId, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		ButterKnife.bind(this, view);
	}
	
	@OnClick @Optional protected void goNext() {
		startActivity(new Intent(getActivity(), MainActivity.class));
		// Finishing the host activity keeps the back button from returning to the intro.
		getActivity().finish();
	}
}
