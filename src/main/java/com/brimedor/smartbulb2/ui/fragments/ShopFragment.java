/*
 * Shows a shop screen with three product promotions, each of which opens its store web page in an
 * external viewer. onViewCreated binds the views and then colors them for the current day or night
 * mode, and onThemeChanged repaints them whenever the mode changes. Each buy handler records an
 * analytics action and checks that some activity can handle the view intent. If one can, it marks
 * the first buy click and starts that activity; if none can, it shows a long toast.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimedor.smartbulb2.EventLogger;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.util.IntentUtils;
import com.brimedor.smartbulb2.util.Prefs;

public class ShopFragment extends BaseFragment {
    public static final String TAG = ShopFragment.class.getName();

    /**
     * These view fields are null until ButterKnife.bind runs in onViewCreated, so nothing may
     * touch them before that.
     */
    @BindView(R.id.toolbar) protected ViewGroup toolbarLayout;
    @BindView(R.id.container_prom1) protected ViewGroup prom1Layout;
    @BindView(R.id.txt_title1) protected TextView title1TextView;
    @BindView(R.id.txt_specs1) protected TextView specs1TextView;
    @BindView(R.id.container_prom2) protected ViewGroup prom2Layout;
    @BindView(R.id.txt_title2) protected TextView title2TextView;
    @BindView(R.id.txt_specs2) protected TextView specs2TextView;
    @BindView(R.id.prom3) protected ViewGroup prom3Layout;
    @BindView(R.id.txt_title3) protected TextView title3TextView;
    @BindView(R.id.txt_specs3) protected TextView specs3TextView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before applyTheme, which dereferences every bound field and would
        // fail on null ones.
        ButterKnife.bind(this, view);

        applyTheme();
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs each time the fragment becomes visible, so returning from the browser sends
        // this view event again.
        sendAnalyticsEvent("view", "screen", "Shop", "");
    }

    @Override
    public String getScreenName() {
        return "Shop screen";
    }

    @Override
    protected void onThemeChanged(final int mode) {
        applyTheme();
    }

    /**
     * Mode 0 paints the day palette and mode 1 the night palette. Any other value from
     * DialogTheme.getMode leaves the current colors as they are. It needs getView() and all bound
     * fields to be non-null, so call it only after onViewCreated.
     */
    protected void applyTheme(){
        if (DialogTheme.getMode() == 0) {
            this.getView().setBackgroundResource(R.color.dayBackground);
            toolbarLayout.setBackgroundResource(R.color.dayItemBackground);
            prom1Layout.setBackgroundResource(R.color.dayItemBackground);
            // Titles take the platform's plain black (white at night), while specs take the app's
            // own text color for that mode.
            title1TextView.setTextColor(getResources().getColor(android.R.color.black));
            specs1TextView.setTextColor(getResources().getColor(R.color.dayTextColor));
            prom2Layout.setBackgroundResource(R.color.dayItemBackground);
            title2TextView.setTextColor(getResources().getColor(android.R.color.black));
            specs2TextView.setTextColor(getResources().getColor(R.color.dayTextColor));
            prom3Layout.setBackgroundResource(R.color.dayItemBackground);
            title3TextView.setTextColor(getResources().getColor(android.R.color.black));
            specs3TextView.setTextColor(getResources().getColor(R.color.dayTextColor));
        }
        if (DialogTheme.getMode() == 1) {
            this.getView().setBackgroundResource(R.color.nightBackground);
            toolbarLayout.setBackgroundResource(R.color.nightItemBackground);
            prom1Layout.setBackgroundResource(R.color.nightItemBackground);
            title1TextView.setTextColor(getResources().getColor(android.R.color.white));
            specs1TextView.setTextColor(getResources().getColor(R.color.nightTextColor));
            prom2Layout.setBackgroundResource(R.color.nightItemBackground);
            title2TextView.setTextColor(getResources().getColor(android.R.color.white));
            specs2TextView.setTextColor(getResources().getColor(R.color.nightTextColor));
            prom3Layout.setBackgroundResource(R.color.nightItemBackground);
            title3TextView.setTextColor(getResources().getColor(android.R.color.white));
            specs3TextView.setTextColor(getResources().getColor(R.color.nightTextColor));
        }
    }

    @OnClick(R.id.btn_preferences)
    protected void onPreferencesClicked() {
        // navigate to preferences
        openFragment(new PreferencesFragment());
    }

    /**
     * The title text and the button of the first promotion both route here, so either one starts
     * the same purchase flow.
     */
    @OnClick({R.id.txt_amazon1, R.id.btn_shop1})
    protected void onShop1Click() {
        // The action is tracked before the intent is resolved, so it is recorded even when no
        // activity can open the page.
        trackAction("click", "menu", "Buy Bulb");

        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.amazon.com/dp/B01C6G15NG/"));
        // Checking first avoids the ActivityNotFoundException that startActivity throws when no
        // installed app handles ACTION_VIEW for this URI.
        if (IntentUtils.canHandleIntent(getActivity(), intent)) {
            // The first buy is marked only on this branch, so a click that cannot open anything
            // never counts as the first buy.
            markFirstBuy();
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), R.string.shop_browser_error, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same flow as onShop1Click, but for the second promotion's product page.
     */
    @OnClick({R.id.txt_amazon2, R.id.btn_shop2})
    protected void onShop2Click() {
        trackAction("click", "menu", "Buy Bulb");

        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.amazon.com/dp/B01A85LTQU/"));
        if (IntentUtils.canHandleIntent(getActivity(), intent)) {
            markFirstBuy();
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), R.string.shop_browser_error, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Same flow as onShop1Click, but for the third promotion's product page.
     */
    @OnClick({R.id.txt_amazon3, R.id.btn_shop3})
    protected void onShop3Click() {
        trackAction("click", "menu", "Buy Bulb");

        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.amazon.com/dp/B01F18FF50/"));
        if (IntentUtils.canHandleIntent(getActivity(), intent)) {
            markFirstBuy();
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), R.string.shop_browser_error, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Logs BuyFirstClicked and sets the buy-clicked preference only while that preference reads
     * false, so later clicks skip both. The event is logged before the flag is written.
     */
    private void markFirstBuy() {
        if (!Prefs.isBuyClicked(getActivity())) {
            EventLogger.logEvent("BuyFirstClicked");
            Prefs.setBuyClicked(getActivity(), true);
        }
    }
}
