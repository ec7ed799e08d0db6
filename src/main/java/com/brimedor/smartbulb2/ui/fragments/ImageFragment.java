/*
 * Shows one image loaded from a URL over a themed background, with a progress bar while it loads
 * and a back button. newInstance puts the URL in the arguments, onCreate reads it back, and
 * onActivityCreated starts the load through Glide as a bitmap. The day or night colours come from
 * DialogTheme's mode and are applied both when the activity is created and when onThemeChanged
 * runs.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.help.DialogTheme;

public class ImageFragment extends BaseFragment {
	private String imageUrl;
	@BindView(R.id.img_preview) protected ImageView   previewImageView;
	@BindView(R.id.toolbar) protected ViewGroup   toolbar;
	@BindView(R.id.progress_bar) protected ProgressBar progressBar;
	@BindView(R.id.img_shadow1) protected ImageView   shadowImageView;
	
	public static ImageFragment newInstance(String url) {
		Bundle args = new Bundle();
		args.putString("url", url);
		ImageFragment fragment = new ImageFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Without arguments there is no URL to show, so the fragment asks the activity to go back
		// instead.
		if (getArguments() != null) {
			imageUrl = getArguments().getString("url");
		} else {
			getActivity().onBackPressed();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_image, container, false);
		ButterKnife.bind(this, view);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		applyTheme();
		
		// The bar stays visible until one of the callbacks below hides it.
		progressBar.setVisibility(View.VISIBLE);
		Glide
				.with(getActivity())
				.load(imageUrl)
				.asBitmap()
				.into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
					           @Override
					           public void onResourceReady(Bitmap resource,
					                         com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
						           // Both callbacks hide the bar; the failure callback also shows
						           // whatever drawable Glide hands it for the error.
						           progressBar.setVisibility(View.INVISIBLE);
						           previewImageView.setImageBitmap(resource);
					           }
					           
					           @Override
					           public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
						           progressBar.setVisibility(View.INVISIBLE);
						           previewImageView.setImageDrawable(errorDrawable);
					           }
				           }
				);
	}
	
	@Override
	public String getScreenName() {
		return "Screen image";
	}
	
	@Override
	protected void onThemeChanged(int mode) {
		applyTheme();
	}
	
	/**
	 * Logs the tap before forwarding a back press to the host activity.
	 */
	@OnClick protected void onBackClick() {
		trackEvent("click", "button", "Back Button");
		getActivity().onBackPressed();
	}
	
	private void applyTheme() {
		// Mode 0 selects the day colours and every other value the night colours; getView() and
		// the bound fields must already exist, so this must not be called before onCreateView has
		// bound the view.
		if (DialogTheme.getMode() == 0) {
			getView().setBackgroundResource(R.color.dayBackground);
			toolbar.setBackgroundResource(R.color.dayItemBackground);
			shadowImageView.setImageResource(R.drawable.shadow_white);
		} else {
			getView().setBackgroundResource(R.color.nightBackground);
			toolbar.setBackgroundResource(R.color.nightItemBackground);
			shadowImageView.setImageResource(R.drawable.shadow_dark);
		}
	}
}
