/*
 * Top-level help menu. It inflates fragment_help_base, binds views, and offers four rows that each
 * log a menu click and open a list screen for Bluetooth, WiFi, colour settings or Alexa help.
 * applyTheme recolours the page for the day or night mode that DialogTheme reports. It runs once
 * the activity is created and again on each theme change. Screen views and back presses are also
 * reported through trackEvent.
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

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.help.DialogTheme;

public class HelpFragment extends BaseFragment {
    /**
     * Has a single %s placeholder that is filled with a row label for analytics, so a label L is
     * logged as "Help - L".
     */
    final String titleFormat = "Help - %s";

    @BindView(R.id.toolbar)
    protected ViewGroup toolbar;

    /**
     * Array order is Bluetooth, WiFi, colour, Amazon. applyTheme treats every entry alike, so the
     * order matters only to code that indexes the array.
     */
    @BindViews({R.id.container_bluetooth, R.id.container_wifi, R.id.container_color, R.id.container_amazon})
    protected ViewGroup[] containerViewGroups;

    @BindViews({R.id.txt_bluetooth, R.id.txt_wifi, R.id.txt_color, R.id.txt_amazon})
    protected TextView[] titleTextViews;

    @BindViews({R.id.btn_bluetooth, R.id.btn_wifi, R.id.btn_color, R.id.btn_amazon})
    protected ImageButton[] nextButtons;

    /**
     * Five shadows against four rows, and all of them receive the same drawable in applyTheme.
     */
    @BindViews({R.id.img_shadow0, R.id.img_shadow1, R.id.img_shadow2, R.id.img_shadow3, R.id.img_shadow4})
    protected ImageView[] shadowImageViews;

    @BindView(R.id.img_bluetooth)
    protected ImageView bluetoothImageView;

    @BindView(R.id.img_wifi)
    protected ImageView wifiImageView;

    @BindView(R.id.img_color)
    protected ImageView colorImageView;

    @BindView(R.id.img_amazon)
    protected ImageView amazonImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_help_base, container, false);
        unbinder = ButterKnife.bind(this, result);
        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Run here rather than in onCreateView because applyTheme needs getView() and
        // getActivity(), and both are available by this point.
        super.onActivityCreated(savedInstanceState);
        applyTheme();
    }

    @Override
    protected void onThemeChanged(int secondMode) {
        applyTheme();
    }

    @Override
    public void onStart() {
        super.onStart();
        trackEvent("view", "screen", "Help", "");
    }

    @Override
    public String getScreenName() {
        return "Help";
    }

    @OnClick
    protected void onBackClicked() {
        trackEvent("click", "button", "Back Button", "Help");
        getActivity().onBackPressed();
    }

    @OnClick
    protected void onBluetoothClicked() {
        // getString resolves the localized row label, so the logged text follows the device
        // language.
        trackEvent("click", "menu", String.format(titleFormat, getString(R.string.help_bluetooth_bulbs)), "Help");
        navigateTo(new BluetoothListFragment());
    }

    @OnClick
    protected void onWifiClicked() {
        trackEvent("click", "menu", String.format(titleFormat, getString(R.string.help_wifi_bulbs)), "Help");
        navigateTo(new WifiListFragment());
    }

    @OnClick
    protected void onColorClicked() {
        trackEvent("click", "menu", String.format(titleFormat, getString(R.string.help_color_settings)), "Help");
        navigateTo(new ColorListFragment());
    }

    @OnClick
    protected void onAmazonClicked() {
        trackEvent("click", "menu", String.format(titleFormat, getString(R.string.help_amazon)), "Help");
        // The Amazon row opens RemoteListFragment, the list of Alexa help topics.
        navigateTo(new RemoteListFragment());
    }

    /**
     * Any non-zero mode takes the night resources. getView() must be non-null, so this may run
     * only while the view exists.
     */
    protected void applyTheme() {
        int toolbarTextColor;
        int cellBackgroundColor;
        Drawable nextBackground;
        Drawable shadowBackground;

        // mode 0 is the day theme
        if (DialogTheme.getMode() == 0) {
            // Root and toolbar take colour resources directly, while the row colour is resolved to
            // an int for setBackgroundColor below.
            getView().setBackgroundResource(R.color.dayBackground);
            toolbar.setBackgroundResource(R.color.dayItemBackground);
            toolbarTextColor = ContextCompat.getColor(getActivity(), R.color.dayTextColor);
            cellBackgroundColor = ContextCompat.getColor(getActivity(), R.color.dayItemBackground);
            // One Drawable instance is fetched per kind and set on every arrow button or shadow in
            // the loops below.
            nextBackground = ContextCompat.getDrawable(getActivity(), R.drawable.next_white);
            shadowBackground = ContextCompat.getDrawable(getActivity(), R.drawable.shadow_white);
            bluetoothImageView.setImageResource(R.drawable.bluetoorhhelp_white);
            wifiImageView.setImageResource(R.drawable.wifiset_white);
            colorImageView.setImageResource(R.drawable.colorsetting_white);
            amazonImageView.setImageResource(R.drawable.alexa_white);
        } else {
            getView().setBackgroundResource(R.color.nightBackground);
            toolbar.setBackgroundResource(R.color.nightItemBackground);
            toolbarTextColor = ContextCompat.getColor(getActivity(), R.color.nightTextColor);
            cellBackgroundColor = ContextCompat.getColor(getActivity(), R.color.nightItemBackground);
            nextBackground = ContextCompat.getDrawable(getActivity(), R.drawable.next_dark);
            shadowBackground = ContextCompat.getDrawable(getActivity(), R.drawable.shadow_dark);
            bluetoothImageView.setImageResource(R.drawable.bluetoorhhelp_dark);
            wifiImageView.setImageResource(R.drawable.wifiset_dark);
            colorImageView.setImageResource(R.drawable.colorsetting_dark);
            amazonImageView.setImageResource(R.drawable.alexa_dark);
        }

        // The loops cover every bound view, so the id lists in the @BindViews annotations decide
        // how many views get recoloured.
        for (ViewGroup containerViewGroup : containerViewGroups) {
            containerViewGroup.setBackgroundColor(cellBackgroundColor);
        }

        for (TextView titleTextView : titleTextViews) {
            titleTextView.setTextColor(toolbarTextColor);
        }

        for (ImageButton nextButton : nextButtons) {
            nextButton.setImageDrawable(nextBackground);
        }

        for (ImageView shadowImageView : shadowImageViews) {
            shadowImageView.setImageDrawable(shadowBackground);
        }
    }
}
