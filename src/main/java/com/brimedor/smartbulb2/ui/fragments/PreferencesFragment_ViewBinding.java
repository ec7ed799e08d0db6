/*
 * Connects PreferencesFragment to its inflated layout: the constructor looks up each view by id,
 * stores it in the fragment's protected fields and attaches click listeners that call the
 * fragment's handlers, and unbind undoes all of it. ButterKnife.bind in onCreateView creates this
 * object. It keeps the clickable views in its own fields so that unbind can remove their listeners
 * later. A binding can be released once; a second unbind throws.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class PreferencesFragment_ViewBinding implements Unbinder {
	/**
	 * Cleared first in unbind; a null here marks the binding as already released.
	 */
	private PreferencesFragment target;

	/**
	 * Each of the eight views that get a listener, the back button included, is held here only so
	 * unbind can detach it.
	 */
	private View signInContainerView;
	private View themeContainerView;
	private View helpContainerView;
	private View aboutContainerView;
	private View chatContainerView;
	private View bluetoothContainerView;
	private View wifiContainerView;
	private View backButtonView;

	/**
	 * Each lookup throws, with the quoted description in its message, if the id is missing from
	 * source or the view has another type. A layout lacking any bound id therefore fails here at
	 * bind time instead of later with a null field.
	 */
	public PreferencesFragment_ViewBinding(final PreferencesFragment target, View source) {
		this.target = target;

		// Reused for each clickable view: found once as a plain View, then cast into the fragment
		// field, remembered here and given its listener.
		View view;
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ViewGroup.class);
		target.cloudTextView = Utils.findRequiredViewAsType(source, R.id.txt_cloud_title, "field 'cloudTextView'", TextView.class);
		target.cloudDescTextView = Utils.findRequiredViewAsType(source, R.id.txt_cloud_desc, "field 'cloudDescTextView'", TextView.class);
		view = Utils.findRequiredView(source, R.id.container_account, "field 'signInContainer' and method 'onSignInClicked'");
		target.signInContainer = Utils.castView(view, R.id.container_account, "field 'signInContainer'", ViewGroup.class);
		signInContainerView = view;
		// DebouncingOnClickListener drops a click that arrives before the previous click's
		// re-enable has run on the main thread, so a quick double tap calls the handler once; on
		// the theme row this stops the mode flipping twice and ending where it began.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// target is the final constructor parameter, so this listener reaches the fragment
				// even after this.target is cleared; unbind removes the listener so the view stops
				// holding the fragment.
				target.onSignInClicked();
			}
		});
		target.signInImageView = Utils.findRequiredViewAsType(source, R.id.img_sign_in, "field 'signInImageView'", ImageView.class);
		target.signInTextView = Utils.findRequiredViewAsType(source, R.id.txt_sign_in, "field 'signInTextView'", TextView.class);
		target.signInButton = Utils.findRequiredViewAsType(source, R.id.btn_sign_in_next, "field 'signInButton'", ImageButton.class);
		view = Utils.findRequiredView(source, R.id.container_theme, "field 'themeContainer' and method 'onThemeClicked'");
		target.themeContainer = Utils.castView(view, R.id.container_theme, "field 'themeContainer'", ViewGroup.class);
		themeContainerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onThemeClicked();
			}
		});
		target.themeImageView = Utils.findRequiredViewAsType(source, R.id.img_theme, "field 'themeImageView'", ImageView.class);
		target.themeTextView = Utils.findRequiredViewAsType(source, R.id.txt_theme, "field 'themeTextView'", TextView.class);
		target.themeSwitchImageView = Utils.findRequiredViewAsType(source, R.id.img_theme_switch, "field 'themeSwitchImageView'", ImageView.class);
		// The quick-access container and its icon and text are bound without a listener; the Wi-Fi
		// and Bluetooth rows carry the toggling clicks.
		target.quickAccessContainer = Utils.findRequiredViewAsType(source, R.id.container_quick_view, "field 'quickAccessContainer'", ViewGroup.class);
		target.quickAccessImageView = Utils.findRequiredViewAsType(source, R.id.img_quick_access, "field 'quickAccessImageView'", ImageView.class);
		target.quickAccessTextView = Utils.findRequiredViewAsType(source, R.id.txt_quick_access, "field 'quickAccessTextView'", TextView.class);
		view = Utils.findRequiredView(source, R.id.container_help, "field 'helpContainer' and method 'onHelpClicked'");
		target.helpContainer = Utils.castView(view, R.id.container_help, "field 'helpContainer'", ViewGroup.class);
		helpContainerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onHelpClicked();
			}
		});
		target.helpImageView = Utils.findRequiredViewAsType(source, R.id.img_help, "field 'helpImageView'", ImageView.class);
		target.helpTextView = Utils.findRequiredViewAsType(source, R.id.txt_help, "field 'helpTextView'", TextView.class);
		target.helpButton = Utils.findRequiredViewAsType(source, R.id.btn_help_next, "field 'helpButton'", ImageButton.class);
		view = Utils.findRequiredView(source, R.id.container_about, "field 'aboutContainer' and method 'onAboutClicked'");
		target.aboutContainer = Utils.castView(view, R.id.container_about, "field 'aboutContainer'", ViewGroup.class);
		aboutContainerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onAboutClicked();
			}
		});
		target.aboutImageView = Utils.findRequiredViewAsType(source, R.id.img_about, "field 'aboutImageView'", ImageView.class);
		target.aboutTextView = Utils.findRequiredViewAsType(source, R.id.txt_about, "field 'aboutTextView'", TextView.class);
		target.aboutButton = Utils.findRequiredViewAsType(source, R.id.btn_about_next, "field 'aboutButton'", ImageButton.class);
		view = Utils.findRequiredView(source, R.id.container_chat, "field 'chatContainer' and method 'onChatClicked'");
		target.chatContainer = Utils.castView(view, R.id.container_chat, "field 'chatContainer'", ViewGroup.class);
		chatContainerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onChatClicked();
			}
		});
		target.chatImageView = Utils.findRequiredViewAsType(source, R.id.img_chat, "field 'chatImageView'", ImageView.class);
		target.chatTextView = Utils.findRequiredViewAsType(source, R.id.txt_chat, "field 'chatTextView'", TextView.class);
		target.chatButton = Utils.findRequiredViewAsType(source, R.id.btn_help_chat_next, "field 'chatButton'", ImageButton.class);
		target.newMessagesTextView = Utils.findRequiredViewAsType(source, R.id.txt_new, "field 'newMessagesTextView'", TextView.class);
		view = Utils.findRequiredView(source, R.id.container_bluetooth, "field 'bluetoothContainer' and method 'onBluetoothContainerClicked'");
		target.bluetoothContainer = Utils.castView(view, R.id.container_bluetooth, "field 'bluetoothContainer'", ViewGroup.class);
		bluetoothContainerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onBluetoothContainerClicked();
			}
		});
		target.bluetoothTextView = Utils.findRequiredViewAsType(source, R.id.txt_bluetooth, "field 'bluetoothTextView'", TextView.class);
		target.bluetoothCheckboxImageView = Utils.findRequiredViewAsType(source, R.id.img_checkbox_bluetooth, "field 'bluetoothCheckboxImageView'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.container_wifi, "field 'wifiContainer' and method 'onWifiContainerClicked'");
		target.wifiContainer = Utils.castView(view, R.id.container_wifi, "field 'wifiContainer'", ViewGroup.class);
		wifiContainerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onWifiContainerClicked();
			}
		});
		target.wifiTextView = Utils.findRequiredViewAsType(source, R.id.txt_wifi, "field 'wifiTextView'", TextView.class);
		target.wifiCheckboxImageView = Utils.findRequiredViewAsType(source, R.id.img_checkbox_wifi, "field 'wifiCheckboxImageView'", ImageView.class);
		// The back button gets a listener but no fragment field, so backButtonView is its only
		// reference here.
		view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");
		backButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onBackClick();
			}
		});
		// Array order follows img_shadow0 to img_shadow6, and all seven are required lookups, so
		// the array never holds a null.
		target.shadowImageViews = Utils.arrayOf(
				Utils.findRequiredViewAsType(source, R.id.img_shadow0, "field 'shadowImageViews'", ImageView.class),
				Utils.findRequiredViewAsType(source, R.id.img_shadow1, "field 'shadowImageViews'", ImageView.class),
				Utils.findRequiredViewAsType(source, R.id.img_shadow2, "field 'shadowImageViews'", ImageView.class),
				Utils.findRequiredViewAsType(source, R.id.img_shadow3, "field 'shadowImageViews'", ImageView.class),
				Utils.findRequiredViewAsType(source, R.id.img_shadow4, "field 'shadowImageViews'", ImageView.class),
				Utils.findRequiredViewAsType(source, R.id.img_shadow5, "field 'shadowImageViews'", ImageView.class),
				Utils.findRequiredViewAsType(source, R.id.img_shadow6, "field 'shadowImageViews'", ImageView.class));
	}

	@Override
	public void unbind() {
		PreferencesFragment target = this.target;
		// target is read into a local and nulled before anything else, so a repeated call fails at
		// once with IllegalStateException instead of clearing fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this point any fragment method that touches these fields, such as applyTheme,
		// would throw a NullPointerException.
		target.toolbar = null;
		target.cloudTextView = null;
		target.cloudDescTextView = null;
		target.signInContainer = null;
		target.signInImageView = null;
		target.signInTextView = null;
		target.signInButton = null;
		target.themeContainer = null;
		target.themeImageView = null;
		target.themeTextView = null;
		target.themeSwitchImageView = null;
		target.quickAccessContainer = null;
		target.quickAccessImageView = null;
		target.quickAccessTextView = null;
		target.helpContainer = null;
		target.helpImageView = null;
		target.helpTextView = null;
		target.helpButton = null;
		target.aboutContainer = null;
		target.aboutImageView = null;
		target.aboutTextView = null;
		target.aboutButton = null;
		target.chatContainer = null;
		target.chatImageView = null;
		target.chatTextView = null;
		target.chatButton = null;
		target.newMessagesTextView = null;
		target.bluetoothContainer = null;
		target.bluetoothTextView = null;
		target.bluetoothCheckboxImageView = null;
		target.wifiContainer = null;
		target.wifiTextView = null;
		target.wifiCheckboxImageView = null;
		target.shadowImageViews = null;

		// Listeners come off last, and each view reference is dropped with it; each anonymous
		// listener holds the fragment, so a listener left in place would keep the fragment
		// reachable from its view.
		signInContainerView.setOnClickListener(null);
		signInContainerView = null;
		themeContainerView.setOnClickListener(null);
		themeContainerView = null;
		helpContainerView.setOnClickListener(null);
		helpContainerView = null;
		aboutContainerView.setOnClickListener(null);
		aboutContainerView = null;
		chatContainerView.setOnClickListener(null);
		chatContainerView = null;
		bluetoothContainerView.setOnClickListener(null);
		bluetoothContainerView = null;
		wifiContainerView.setOnClickListener(null);
		wifiContainerView = null;
		backButtonView.setOnClickListener(null);
		backButtonView = null;
	}
}
