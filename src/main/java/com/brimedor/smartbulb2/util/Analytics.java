/*
 * Static helpers for the screens: an install id from ANDROID_ID, a check for a stored account user
 * id, screen size and dp conversion, keyboard hiding, blank-field checks and whether a connected
 * network exists.
 */
package com.brimedor.smartbulb2.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Device, screen, input and network helpers that the screens and the metrics share.
 */
public class Analytics {

    /**
     * The id this install reports metrics under: the device's ANDROID_ID.
     */
    public static String getAnalyticsId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getUserId(Context context) {
        // Returns the device id, not the stored account's user id.
        return getAnalyticsId(context);
    }

    /**
     * Whether the stored account is a registered one, with its user id.
     */
    public static boolean isEnabled(Context context) {
        // True only if the stored account user id is non-null and non-empty.
        return !TextUtils.isEmpty(Prefs.AccountStore.getAccountUserId(context));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Multiplies by the display density: 16 dp at density 2.0 gives 32.0 px.
     */
    public static float dpToPx(int dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isEmpty(EditText editText) {
        // Trims first, so a field holding only spaces counts as empty.
        return TextUtils.isEmpty(editText.getText().toString().trim());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which gives false before
        // isConnected is consulted.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }
}
