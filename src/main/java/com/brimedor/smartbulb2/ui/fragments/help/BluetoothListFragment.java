/*
 * Help screen listing nine Bluetooth topics, where tapping a row opens a ContentFragment showing
 * that topic's layout. onCreateView inflates the list layout and binds fields and click handlers
 * through ButterKnife, keeping the Unbinder in the inherited unbinder field. applyTheme recolours
 * every bound view for the current DialogTheme mode, first in onActivityCreated and again on each
 * onThemeChanged call, so it depends on the bindings made in onCreateView. onStart logs a screen
 * view, and each row tap logs a click before navigating.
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

public class BluetoothListFragment extends BaseFragment {

	public static final String TAG = BluetoothListFragment.class.getName();
	@BindView(R.id.container)
	protected ViewGroup containerViewGroup;
	@BindView(R.id.toolbar)
	protected ViewGroup toolbar;
	@BindView(R.id.txt_title)
	protected TextView titleTextView;
	/**
	 * Row containers, row texts and next buttons are parallel groups of nine, one entry per help
	 * topic, and the row containers are also the click sources for onItemClicked.
	 */
	@BindViews({R.id.container_desc_1, R.id.container_desc_2, R.id.container_desc_3, R.id.container_desc_4, R.id.container_desc_5, R.id.container_desc_6, R.id.container_desc_7, R.id.container_desc_8, R.id.container_desc_9})
	protected ViewGroup[] containerViewGroups;
	@BindViews({R.id.txt_desc_1, R.id.txt_desc_2, R.id.txt_desc_3, R.id.txt_desc_4, R.id.txt_desc_5, R.id.txt_desc_6, R.id.txt_desc_7, R.id.txt_desc_8, R.id.txt_desc_9})
	protected TextView[] titleTextViews;
	@BindViews({R.id.btn_next_1, R.id.btn_next_2, R.id.btn_next_3, R.id.btn_next_4, R.id.btn_next_5, R.id.btn_next_6, R.id.btn_next_7, R.id.btn_next_8, R.id.btn_next_9})
	protected ImageButton[] nextButtons;
	/**
	 * Ten shadow images numbered from 0, one more than the row arrays; applyTheme loops over each
	 * array on its own, so the lengths are not required to match.
	 */
	@BindViews({R.id.img_shadow0, R.id.img_shadow1, R.id.img_shadow2, R.id.img_shadow3, R.id.img_shadow4, R.id.img_shadow5, R.id.img_shadow6, R.id.img_shadow7, R.id.img_shadow8, R.id.img_shadow9})
	protected ImageView[] shadowImageViews;
	/**
	 * Public no-argument constructor that Android uses when it recreates the fragment.
	 */
	public BluetoothListFragment() {
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_help_bluetooth_list, container, false);

		// Binding has to happen here, before onActivityCreated calls applyTheme, because
		// applyTheme dereferences every bound field.
		unbinder = ButterKnife.bind(this, view);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Runs once the activity exists because applyTheme resolves colours and drawables through
		// getActivity().
		applyTheme();
	}

	@Override
	public void onStart() {
		super.onStart();

		// Runs on every start, so coming back to this screen logs another view event.
		trackEvent("view", "screen", "Help List Type Bluetooth", "");
	}

	@Override
	protected void onThemeChanged(int mode) {
		applyTheme();
	}

	@Override
	public String getScreenName() {
		return "Help List Type Bluetooth";
	}

	/**
	 * Single handler for all nine rows, told apart by view id; resId starts as the first topic's
	 * layout, so the first case and the default only set the text. Example: tapping
	 * container_desc_4 selects fragment_help_bluetooth_4 and help_bluetooth_item_4, logs that
	 * string as the click label, then navigates.
	 */
	@OnClick
	protected void onItemClicked(ViewGroup view) {
		int resId = R.layout.fragment_help_bluetooth_1;
		String text;

		switch (view.getId()) {
			case R.id.container_desc_1:
				text = getString(R.string.help_bluetooth_item_1);
				break;
			case R.id.container_desc_2:
				resId = R.layout.fragment_help_bluetooth_2;
				text = getString(R.string.help_bluetooth_item_2);
				break;
			case R.id.container_desc_3:
				resId = R.layout.fragment_help_bluetooth_3;
				text = getString(R.string.help_bluetooth_item_3);
				break;
			case R.id.container_desc_4:
				resId = R.layout.fragment_help_bluetooth_4;
				text = getString(R.string.help_bluetooth_item_4);
				break;
			case R.id.container_desc_5:
				resId = R.layout.fragment_help_bluetooth_5;
				text = getString(R.string.help_bluetooth_item_5);
				break;
			case R.id.container_desc_6:
				resId = R.layout.fragment_help_bluetooth_6;
				text = getString(R.string.help_bluetooth_item_6);
				break;
			case R.id.container_desc_7:
				resId = R.layout.fragment_help_bluetooth_7;
				text = getString(R.string.help_bluetooth_item_7);
				break;
			case R.id.container_desc_8:
				resId = R.layout.fragment_help_bluetooth_8;
				text = getString(R.string.help_bluetooth_item_8);
				break;
			case R.id.container_desc_9:
				resId = R.layout.fragment_help_bluetooth_9;
				text = getString(R.string.help_bluetooth_item_9);
				break;
			default:
				text = getString(R.string.help_bluetooth_item_1);
				break;
		}

		if (resId != 0) {
			// The label is the resolved string resource, so logged click labels follow the device
			// locale.
			trackEvent("click", "menu", text,
					"Help List Type Bluetooth");

			// ContentFragment gets 0 as its first argument for every Bluetooth topic; only the
			// layout id differs between rows.
			navigateTo(com.brimedor.smartbulb2.ui.fragments.help.ContentFragment.newInstance(0, resId));
		} else {
			EventLogger.logError(TAG, new IllegalArgumentException("Layout res not found"));
		}
	}

	@OnClick
	protected void onBackClicked() {
		// Back goes through the activity's own back handling instead of removing this fragment
		// directly.
		getActivity().onBackPressed();
	}

	/**
	 * Chooses one text colour, one item background, one next icon and one shadow drawable for the
	 * mode, then applies them to the toolbar, the title and every element of the four arrays; any
	 * mode other than 0 gets the night set.
	 */
	private void applyTheme() {
		int textColor;
		int backgroundColor;

		Drawable nextDrawable;
		Drawable shadowDrawable;

		// mode 0 selects the day resources
		if (DialogTheme.getMode() == 0) {
			// The outer container takes a colour resource id, while the toolbar and rows below get
			// the resolved colour int.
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

		// Every next button shares the same Drawable instance.
		for (ImageButton button: nextButtons) {
			button.setImageDrawable(nextDrawable);
		}

		for (ImageView imageView: shadowImageViews) {
			imageView.setImageDrawable(shadowDrawable);
		}
	}
}
