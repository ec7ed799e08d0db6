/*
 * Builds the settings screen: it inflates fragment_preferences, binds its views with ButterKnife,
 * then styles every row for the current DialogTheme mode and fills the account label and the Wi-Fi
 * and Bluetooth checkmarks from Prefs. Row clicks either open another screen (account, login,
 * help, about, chat) or change a stored setting and announce it on the default EventBus as a
 * ThemeEvent or ModeEvent. Prefs and the static DialogTheme mode are the shared state; applyTheme
 * and updateSignInText only read them and are run again from the onThemeChanged and
 * onAccountChanged overrides. The bound fields are set only by ButterKnife.bind in onCreateView,
 * so applyTheme and the apply*State helpers must not run before it.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.events.ModeEvent;
import com.brimedor.smartbulb2.events.ThemeEvent;
import com.brimedor.smartbulb2.ui.fragments.help.HelpFragment;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.util.Prefs;
import com.zendesk.sdk.requests.RequestActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Relies on the superclass chain for trackEvent, trackScreenEvent, showFragment, pushFragment and
 * the onThemeChanged and onAccountChanged hooks overridden below.
 */
public class PreferencesFragment extends BaseFragment {

    /**
     * Fully qualified class name, e.g. com.brimedor.smartbulb2.ui.fragments.PreferencesFragment,
     * derived from the class rather than typed by hand.
     */
    public static final String TAG = PreferencesFragment.class.getName();
    @BindView(R.id.txt_cloud_title)
    protected TextView cloudTextView;
    @BindView(R.id.txt_cloud_desc)
    protected TextView cloudDescTextView;
    @BindView(R.id.toolbar)
    protected ViewGroup toolbar;
    // Container: account
    @BindView(R.id.container_account)
    protected ViewGroup signInContainer;
    @BindView(R.id.img_sign_in)
    protected ImageView signInImageView;
    @BindView(R.id.txt_sign_in)
    protected TextView signInTextView;
    @BindView(R.id.btn_sign_in_next)
    protected ImageButton signInButton;
    // Container: theme
    @BindView(R.id.container_theme)
    protected ViewGroup themeContainer;
    @BindView(R.id.img_theme)
    protected ImageView themeImageView;
    @BindView(R.id.txt_theme)
    protected TextView themeTextView;
    @BindView(R.id.img_theme_switch)
    protected ImageView themeSwitchImageView;
    // Container: quick access
    @BindView(R.id.container_quick_view)
    protected ViewGroup quickAccessContainer;
    @BindView(R.id.img_quick_access)
    protected ImageView quickAccessImageView;
    @BindView(R.id.txt_quick_access)
    protected TextView quickAccessTextView;
    // Container: help
    @BindView(R.id.container_help)
    protected ViewGroup helpContainer;
    @BindView(R.id.img_help)
    protected ImageView helpImageView;
    @BindView(R.id.txt_help)
    protected TextView helpTextView;
    @BindView(R.id.btn_help_next)
    protected ImageButton helpButton;
    // Container: chat
    @BindView(R.id.container_chat)
    protected ViewGroup chatContainer;
    @BindView(R.id.img_chat)
    protected ImageView chatImageView;
    @BindView(R.id.txt_chat)
    protected TextView chatTextView;
    @BindView(R.id.btn_help_chat_next)
    protected ImageButton chatButton;
    @BindView(R.id.txt_new)
    protected TextView newMessagesTextView;
    // Container: about
    @BindView(R.id.container_about)
    protected ViewGroup aboutContainer;
    @BindView(R.id.img_about)
    protected ImageView aboutImageView;
    @BindView(R.id.txt_about)
    protected TextView aboutTextView;
    @BindView(R.id.btn_about_next)
    protected ImageButton aboutButton;
    /**
     * Seven shadow strips, img_shadow0 to img_shadow6, kept as one array so applyTheme can give
     * them all the same background in one loop.
     */
    @BindViews({R.id.img_shadow0, R.id.img_shadow1, R.id.img_shadow2, R.id.img_shadow3, R.id.img_shadow4, R.id.img_shadow5, R.id.img_shadow6})
    protected ImageView[] shadowImageViews;
    // Container: wifi
    @BindView(R.id.container_wifi)
    protected ViewGroup wifiContainer;
    /**
     * Shows check or checkclean; only applyWifiState sets it, applyTheme never does, so the
     * checkmark image is the same in both themes.
     */
    @BindView(R.id.img_checkbox_wifi)
    protected ImageView wifiCheckboxImageView;
    @BindView(R.id.txt_wifi)
    protected TextView wifiTextView;
    // Container: bluetooth
    @BindView(R.id.container_bluetooth)
    protected ViewGroup bluetoothContainer;
    /**
     * Same rule as the Wi-Fi checkbox: only applyBluetoothState changes this image.
     */
    @BindView(R.id.img_checkbox_bluetooth)
    protected ImageView bluetoothCheckboxImageView;
    @BindView(R.id.txt_bluetooth)
    protected TextView bluetoothTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_preferences, container, false);
        // Creates the binding object, which fills every annotated field and attaches the row click
        // listeners; no field may be touched before this line.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Styling happens here rather than in onCreateView because applyTheme calls getView(),
        // which is only non-null after onCreateView has returned.
        super.onViewCreated(view, savedInstanceState);

        applyTheme();
        updateSignInText();

        // Restore checkboxes from shared prefs.
        if (Prefs.isQuickAccessWifi(view.getContext())) {
            // applyWifiState also writes the flag back to Prefs, so restoring stores the same
            // value again; only the checkmark image actually changes.
            applyWifiState(true);
        }
        else {
            applyWifiState(false);
        }

        if (Prefs.isQuickAccessBluetooth(view.getContext())) {
            applyBluetoothState(true);
        }
        else {
            applyBluetoothState(false);
        }
    }

    /**
     * Keeps the stored quick-access Wi-Fi flag and its checkmark image in step: true shows check,
     * false shows checkclean. getActivity() serves as the Prefs context, so the fragment must be
     * attached when this runs.
     */
    private void applyWifiState(boolean enable) {
        if (enable) {
            Prefs.setQuickAccessWifi(getActivity(), true);
            wifiCheckboxImageView.setImageResource(R.drawable.check);
        }
        else {
            Prefs.setQuickAccessWifi(getActivity(), false);
            wifiCheckboxImageView.setImageResource(R.drawable.checkclean);
        }
    }

    /**
     * Bluetooth twin of applyWifiState, with the same check or checkclean mapping and the same
     * need for an attached activity.
     */
    private void applyBluetoothState(boolean enable) {
        if (enable) {
            Prefs.setQuickAccessBluetooth(getActivity(), true);
            bluetoothCheckboxImageView.setImageResource(R.drawable.check);
        }
        else {
            Prefs.setQuickAccessBluetooth(getActivity(), false);
            bluetoothCheckboxImageView.setImageResource(R.drawable.checkclean);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every onStart, not only on first creation, so one stay on this screen can log
        // more than one Settings view.
        trackScreenEvent("view", "screen", "Settings", "");
    }

    @Override
    public String getScreenName() {
        return "Settings screen";
    }

    @OnClick
    protected void onBackClick() {
        trackEvent("click", "button", "Back Button");
        getActivity().onBackPressed();
    }

    @OnClick
    protected void onSignInClicked() {
        // Check if user is authorised
        String userName = Prefs.AccountStore.getAccountEmail(getActivity());
        // The account screen needs both a non-empty email and a non-empty token; if either is
        // missing, e.g. an email is stored but the token is empty, the login screen opens instead.
        String authToken = Prefs.AccountStore.getUserToken(getActivity());
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(authToken)) {
            showFragment(new RemoteAccountFragment());
        }
        else {
            // Login opened from the account row gets argument 0; onChatClicked opens the same
            // fragment with 1.
            showFragment(RemoteLoginFragment.newInstance(0));
        }
    }

    @OnClick
    protected void onThemeClicked() {
        trackEvent("click", "button", "Change theme");
        // Toggle between day (0) and night (1) theme
        if (DialogTheme.getMode() == 0) {
            DialogTheme.setMode(1);
            Prefs.setTheme(getActivity(), 1);
        }
        else {
            DialogTheme.setMode(0);
            Prefs.setTheme(getActivity(), 0);
        }
        // applyTheme is not called here; this screen is restyled only when onThemeChanged runs.
        EventBus.getDefault().post(new ThemeEvent(DialogTheme.getMode()));
    }

    @Override
    protected void onThemeChanged(int mode) {
        // The mode argument is ignored; applyTheme reads DialogTheme.getMode() again itself.
        applyTheme();
    }

    @Override
    protected void onAccountChanged() {
        // Logs an Account menu event every time this hook runs, then refreshes the account row
        // label from the stored email.
        trackEvent("click", "menu", "Account");
        updateSignInText();
    }

    @OnClick
    protected void onHelpClicked() {
        trackEvent("click", "menu", "Help");
        pushFragment(new HelpFragment());
    }

    @OnClick
    protected void onAboutClicked() {
        trackEvent("click", "menu", "About");
        pushFragment(new AboutFragment());
    }

    @OnClick
    protected void onChatClicked() {
        trackEvent("click", "menu", "Chat");
        // Check if user is authorised
        String authToken = Prefs.AccountStore.getUserToken(getActivity());
        // Only the token is checked here, unlike onSignInClicked, which also needs the email. With
        // no token the login screen is pushed with argument 1; otherwise RequestActivity is
        // started with a null second argument.
        if (TextUtils.isEmpty(authToken)) {
            pushFragment(RemoteLoginFragment.newInstance(1));
        }
        else {
            RequestActivity.startActivity(getActivity(), null);
        }
    }

    /**
     * Clicking a checked Wi-Fi row unchecks it, forces Bluetooth checked, stores protocol 0 and
     * posts ModeEvent(true); clicking an unchecked row only checks it and posts ModeEvent(false).
     * After any click at least one row is checked, e.g. Wi-Fi on, Bluetooth off, click Wi-Fi:
     * Wi-Fi off, Bluetooth on, protocol 0.
     */
    @OnClick
    protected void onWifiContainerClicked() {
        trackScreenEvent("click", "button", "Checkmark WiFI Button", "Quick Access screen");
        if (Prefs.isQuickAccessWifi(getActivity())) {
            // The protocol is written only on this uncheck path; checking the row leaves the
            // stored protocol as it was.
            Prefs.setProtocol(getActivity(), 0);
            applyWifiState(false);
            applyBluetoothState(true);
            EventBus.getDefault().post(new ModeEvent(true));
        }
        else {
            applyWifiState(true);
            EventBus.getDefault().post(new ModeEvent(false));
        }
    }

    /**
     * Mirror of onWifiContainerClicked: unchecking Bluetooth stores protocol 1 and forces Wi-Fi
     * checked, so the two rows never both end up unchecked after a click.
     */
    @OnClick
    protected void onBluetoothContainerClicked() {
        trackScreenEvent("click", "button", "Checkmark Bluetooth Button", "Quick Access screen");
        if (Prefs.isQuickAccessBluetooth(getActivity())) {
            Prefs.setProtocol(getActivity(), 1);
            applyBluetoothState(false);
            applyWifiState(true);
            EventBus.getDefault().post(new ModeEvent(true));
        }
        else {
            applyBluetoothState(true);
            EventBus.getDefault().post(new ModeEvent(false));
        }
    }

    /**
     * Shows the stored account email when it is non-empty, otherwise the settings_account_title
     * string resource; null and empty are treated the same by TextUtils.isEmpty.
     */
    private void updateSignInText() {
        String accountEmail = Prefs.AccountStore.getAccountEmail(getActivity());
        if (!TextUtils.isEmpty(accountEmail)) {
            signInTextView.setText(accountEmail);
        }
        else {
            signInTextView.setText(R.string.settings_account_title);
        }
    }

    /**
     * Restyles every bound row for day (0) or night (1). The two branches are separate ifs, so any
     * other mode leaves all views as they are. Both branches must cover the same views, or a view
     * keeps the previous theme's look after a switch. getView() must be non-null, so this may only
     * run after onCreateView has returned.
     */
    private void applyTheme() {
        // Apply Day theme
        if (DialogTheme.getMode() == 0) {
            getView().setBackgroundResource(R.color.dayBackground);
            for (ImageView imageView : shadowImageViews) {
                imageView.setBackgroundResource(R.drawable.shadow_white);
            }

            toolbar.setBackgroundResource(R.color.dayItemBackground);

            // account
            signInContainer.setBackgroundResource(R.color.dayItemBackground);
            signInImageView.setImageResource(R.drawable.cloud_white);
            signInTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.dayTextColor));
            signInButton.setImageResource(R.drawable.next_white);

            // theme
            themeContainer.setBackgroundResource(R.color.dayItemBackground);
            themeImageView.setImageResource(R.drawable.theme_white);
            themeTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.dayTextColor));
            themeSwitchImageView.setImageResource(R.drawable.switchsun);

            // quick access
            quickAccessContainer.setBackgroundResource(R.color.dayItemBackground);
            quickAccessImageView.setImageResource(R.drawable.quickaccess_white);
            quickAccessTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.dayTextColor));

            // help
            helpContainer.setBackgroundResource(R.color.dayItemBackground);
            helpImageView.setImageResource(R.drawable.help_white);
            helpTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.dayTextColor));
            helpButton.setImageResource(R.drawable.next_white);

            // about
            aboutContainer.setBackgroundResource(R.color.dayItemBackground);
            aboutImageView.setImageResource(R.drawable.about_white);
            aboutTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.dayTextColor));
            aboutButton.setImageResource(R.drawable.next_white);

            // chat
            chatContainer.setBackgroundResource(R.color.dayItemBackground);
            chatImageView.setImageResource(R.drawable.live_chat_white);
            chatTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.dayTextColor));
            chatButton.setImageResource(R.drawable.next_white);

            // wifi
            wifiContainer.setBackgroundResource(R.color.dayItemBackground);
            // The Wi-Fi and Bluetooth rows change only background and text colour here; their
            // checkmark images come from applyWifiState and applyBluetoothState.
            wifiTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.dayTextColor));

            // bluetooth
            bluetoothContainer.setBackgroundResource(R.color.dayItemBackground);
            bluetoothTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.dayTextColor));
        }

        // Apply Night theme
        if (DialogTheme.getMode() == 1) {
            // Same views as the day branch, using night colours and _dark drawables, with
            // switchnight in place of switchsun on the theme switch.
            getView().setBackgroundResource(R.color.nightBackground);
            for (ImageView imageView : shadowImageViews) {
                imageView.setBackgroundResource(R.drawable.shadow_dark);
            }
            
            toolbar.setBackgroundResource(R.color.nightItemBackground);

            signInContainer.setBackgroundResource(R.color.nightItemBackground);
            signInImageView.setImageResource(R.drawable.cloud_dark);
            signInTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.nightTextColor));
            signInButton.setImageResource(R.drawable.next_dark);

            // theme
            themeContainer.setBackgroundResource(R.color.nightItemBackground);
            themeImageView.setImageResource(R.drawable.theme_dark);
            themeTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.nightTextColor));
            themeSwitchImageView.setImageResource(R.drawable.switchnight);

            // quick access
            quickAccessContainer.setBackgroundResource(R.color.nightItemBackground);
            quickAccessImageView.setImageResource(R.drawable.quickaccess_dark);
            quickAccessTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.nightTextColor));

            // help
            helpContainer.setBackgroundResource(R.color.nightItemBackground);
            helpImageView.setImageResource(R.drawable.help_dark);
            helpTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.nightTextColor));
            helpButton.setImageResource(R.drawable.next_dark);

            // about
            aboutContainer.setBackgroundResource(R.color.nightItemBackground);
            aboutImageView.setImageResource(R.drawable.about_dark);
            aboutTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.nightTextColor));
            aboutButton.setImageResource(R.drawable.next_dark);

            // chat
            chatContainer.setBackgroundResource(R.color.nightItemBackground);
            chatImageView.setImageResource(R.drawable.live_chat_dark);
            chatTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.nightTextColor));
            chatButton.setImageResource(R.drawable.next_dark);

            // wifi
            wifiContainer.setBackgroundResource(R.color.nightItemBackground);
            wifiTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.nightTextColor));

            // bluetooth
            bluetoothContainer.setBackgroundResource(R.color.nightItemBackground);
            bluetoothTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.nightTextColor));
        }
    }

}
