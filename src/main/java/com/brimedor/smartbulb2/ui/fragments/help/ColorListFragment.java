/*
 * Help screen listing four colour topics, where tapping a row opens a ContentFragment with that
 * topic's layout. onCreateView inflates the list and binds fields and click handlers through
 * ButterKnife, keeping the Unbinder in the inherited unbinder field. applyTheme recolours every
 * bound view for the current DialogTheme mode, in onActivityCreated and on each onThemeChanged
 * call, so it depends on the bindings made first. onStart logs a screen view, and each row tap
 * logs a click labelled with the row's string before navigating.
 */
package com.brimedor.smartbulb2.ui.fragments.help;

import com.brimedor.smartbulb2.ui.fragments.BaseFragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimedor.smartbulb2.EventLogger;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.help.DialogTheme;

public class ColorListFragment extends BaseFragment {

	public static final String TAG = ColorListFragment.class.getName();
	@BindView(R.id.container)
	protected ViewGroup containerViewGroup;
	@BindView(R.id.toolbar)
	protected ViewGroup toolbar;
	@BindView(R.id.txt_title)
	protected TextView titleTextView;
	/**
	 * Row containers, texts and next buttons are parallel groups of four, one per colour topic.
	 */
	@BindViews({R.id.container_desc_1, R.id.container_desc_2, R.id.container_desc_3, R.id.container_desc_4})
	protected ViewGroup[] containerViewGroups;
	@BindViews({R.id.txt_desc_1, R.id.txt_desc_2, R.id.txt_desc_3, R.id.txt_desc_4})
	protected TextView[] titleTextViews;
	@BindViews({R.id.btn_next_1, R.id.btn_next_2, R.id.btn_next_3, R.id.btn_next_4})
	protected ImageButton[] nextButtons;
	/**
	 * Five shadow images, img_shadow0 to img_shadow4, one more than the rows; each array is themed
	 * in its own loop.
	 */
	@BindViews({R.id.img_shadow0, R.id.img_shadow1, R.id.img_shadow2, R.id.img_shadow3, R.id.img_shadow4})
	protected ImageView[] shadowImageViews;
	/**
	 * Public no-argument constructor that Android uses when it recreates the fragment.
	 */
	public ColorListFragment() {
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_help_color_list, container, false);

		// Must run before onActivityCreated, because applyTheme dereferences the fields bound
		// here.
		unbinder = ButterKnife.bind(this, view);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Placed after the activity exists because applyTheme resolves resources through
		// getActivity().
		applyTheme();
	}

	@Override
	public void onStart() {
		super.onStart();

		// Runs on every start, so returning here logs another view event.
		trackEvent("view", "screen", "Help List Type Color", "");
	}

	@Override
	protected void onThemeChanged(int mode) {
		applyTheme();
	}

	@Override
	public String getScreenName() {
		return "Help List Type Color";
	}

	/**
	 * One handler for all four rows, told apart by id; resId defaults to the first colour layout,
	 * so the first case and the default only set the text. Example: tapping container_desc_3
	 * selects fragment_help_color_3 and help_color_item_3, logs that text, then opens the page.
	 */
	@OnClick
	protected void onItemClicked(ViewGroup view) {
		int resId = R.layout.fragment_help_color_1;
		String text;

		switch (view.getId()) {
			case R.id.container_desc_1:
				text = getString(R.string.help_color_item_1);
				break;
			case R.id.container_desc_2:
				resId = R.layout.fragment_help_color_2;
				text = getString(R.string.help_color_item_2);
				break;
			case R.id.container_desc_3:
				resId = R.layout.fragment_help_color_3;
				text = getString(R.string.help_color_item_3);
				break;
			case R.id.container_desc_4:
				resId = R.layout.fragment_help_color_4;
				text = getString(R.string.help_color_item_4);
				break;
			default:
				text = getString(R.string.help_color_item_1);
				break;
		}

		if (resId != 0) {
			trackEvent("click", "menu", text,
					"Help List Type Color");

			// ContentFragment gets 3 as its first argument for every colour topic; only the layout
			// id varies between rows.
			navigateTo(com.brimedor.smartbulb2.ui.fragments.help.ContentFragment.newInstance(3, resId));
		} else {
			EventLogger.logError(TAG, new IllegalArgumentException("Layout res not found"));
		}
	}

	@OnClick
	protected void onBackClicked() {
		// Back is handled by the activity rather than by removing this fragment itself.
		getActivity().onBackPressed();
	}

	/**
	 * Resolves one text colour, one item background, one next icon and one shadow drawable for the
	 * mode and applies them to the toolbar, the title and all four arrays; any mode other than 0
	 * gets the night resources.
	 */
	private void applyTheme() {
		int textColor;
		int backgroundColor;

		Drawable nextDrawable;
		Drawable shadowDrawable;

		// mode 0 selects the day resources
		if (DialogTheme.getMode() == 0) {
			// The outer container takes a colour resource id, while the toolbar and rows get the
			// resolved colour int.
			containerViewGroup.setBackgroundResource(R.color.dayBackground);

			textColor = ContextCompat.getColor(getActivity(), R.color.dayTextColor);
			backgroundColor = ContextCompat.getColor(getActivity(), R.color.dayItemBackground);

			nextDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.next_white);
			shadowDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.shadow_white);
		} else {
			containerViewGroup.setBackgroundResource(R.color.nightBackground);

			textColor = ContextCompat.getColor(getActivity(), R.color.nightTextColor);
			backgroundColor = ContextCompat.getColor(getActivity(), R.color.nightItemBackground);

			nextDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.next_dark);
			shadowDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.shadow_dark);

		}

		toolbar.setBackgroundColor(backgroundColor);
		titleTextView.setTextColor(textColor);

		for (ViewGroup view : containerViewGroups) {
			view.setBackgroundColor(backgroundColor);
		}

		for (TextView textView: titleTextViews) {
			textView.setTextColor(textColor);
		}

		// All next buttons share the same Drawable instance.
		for (ImageButton button: nextButtons) {
			button.setImageDrawable(nextDrawable);
		}

		for (ImageView imageView: shadowImageViews) {
			imageView.setImageDrawable(shadowDrawable);
		}
	}
}
