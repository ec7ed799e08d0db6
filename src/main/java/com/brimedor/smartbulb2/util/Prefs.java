/*
 * Reads and writes app settings in the default shared preferences of the given context, with a
 * static setter and getter for each key constant. Setters use apply, so the in-memory value
 * changes at once while the disk write happens in the background. Getters fall back to a fixed
 * default when a key was never written: 0, false or an empty string, except for the two
 * quick-access flags, which default to true. AccountStore keeps account fields the same way; its
 * token setter also hands the token to the web API providers, and clear and isLoggedIn build on
 * those fields.
 */
package com.brimedor.smartbulb2.util;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.brimedor.smartbulb2.web.LoggingApiProvider;
import com.brimedor.smartbulb2.web.SmartBulbApiProvider;

/**
 * Shared preferences utility class.
 */
public class Prefs {

    public static final String TAG = Prefs.class.getName();

    /**
     * Stores only the value passed in; callers read the current count with getLaunchNum, which
     * returns 0 on a first launch, and write back the new number themselves.
     */
    private static final String LAUNCH_NUM = "launch_num";

    public static void setLaunchNum(Context context, int num) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt(LAUNCH_NUM, num)
                .apply();
    }

    public static int getLaunchNum(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(LAUNCH_NUM, 0);
    }

    /**
     * Kept as a plain int with default 0; nothing in this class gives the values a meaning.
     */
    private static final String PROTOCOL = "protocol";

    public static void setProtocol(Context context, int protocol) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt(PROTOCOL, protocol)
                .apply();
    }

    public static int getProtocol(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(PROTOCOL, 0);
    }

    /**
     * Flag that reads as false until it is explicitly set to true.
     */
    private static final String BULB_CLICKED = "bulb_clicked";

    public static void setBulbClicked(Context context, boolean bulbClicked) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(BULB_CLICKED, bulbClicked)
                .apply();
    }

    public static boolean isBulbClicked(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(BULB_CLICKED, false);
    }

    /**
     * Flag that reads as false until it is explicitly set to true.
     */
    private static final String BUY_CLICKED = "buy_clicked";

    public static void setBuyClicked(Context context, boolean buyClicked) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(BUY_CLICKED, buyClicked)
                .apply();
    }

    public static boolean isBuyClicked(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(BUY_CLICKED, false);
    }

    /**
     * Unlike the other flags here, this one reads as true until it is explicitly set to false.
     */
    private static final String QUICK_ACCESS_WIFI = "quick_access_wifi";

    public static void setQuickAccessWifi(Context context, boolean quickAccessWifi) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(QUICK_ACCESS_WIFI, quickAccessWifi)
                .apply();
    }

    public static boolean isQuickAccessWifi(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(QUICK_ACCESS_WIFI, true);
    }

    /**
     * The stored key string differs from the constant name; changing the string would make
     * existing installs read the default true again.
     */
    private static final String QUICK_ACCESS_BLE = "quick_access_bluetooth";

    public static void setQuickAccessBluetooth(Context context, boolean quickAccessBluetooth) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(QUICK_ACCESS_BLE, quickAccessBluetooth)
                .apply();
    }

    public static boolean isQuickAccessBluetooth(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(QUICK_ACCESS_BLE, true);
    }

    /**
     * Kept as a plain int with default 0, stored and returned unchanged.
     */
    private static final String THEME = "theme";

    public static void setTheme(Context context, int theme) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt(THEME, theme)
                .apply();
    }

    public static int getTheme(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(THEME, 0);
    }

    /**
     * Shared properties about an account stored locally.
     */
    public static class AccountStore {

        /**
         * Key strings under which account data is saved; changing any of them leaves values saved
         * under the old key unread, so getters return their defaults.
         */
        private static final String SERVER_TOKEN = "user_token";
        private static final String PUSH_TOKEN = "push_token";
        private static final String ACCOUNT_EMAIL = "account_email";
        private static final String ACCOUNT_ID = "account_user_id";
        private static final String ACCOUNT_CREATED_AT = "account_created_at";
        private static final String ACCOUNT_LAST_AT = "account_last_at";
        private static final String ACCOUNT_DAYS_LIFE = "account_days_life";

        /**
         * Saves the token and passes the same value to both API providers, so requests made after
         * this call carry it; clear calls this with an empty string, which reaches the providers
         * as well.
         */
        public static void setUserToken(Context context, String token) {
            Log.d(TAG, "Setting server token");
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putString(SERVER_TOKEN, token)
                    .apply();
            SmartBulbApiProvider.setToken(token);
            LoggingApiProvider.setToken(token);
        }

        /**
         * Returns an empty string when no token was saved, which isLoggedIn treats as not logged
         * in.
         */
        public static String getUserToken(Context context) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(SERVER_TOKEN, "");
        }

        /**
         * Stores only a boolean flag, not the push token itself, and defaults to false.
         */
        public static void setPushToken(Context context, boolean pushToken) {
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putBoolean(PUSH_TOKEN, pushToken)
                    .apply();
        }

        public static boolean isPushToken(Context context) {
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PUSH_TOKEN,
                    false);
        }

        public static void setAccountEmail(Context context, String email) {
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putString(ACCOUNT_EMAIL, email)
                    .apply();
        }

        public static String getAccountEmail(Context context) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(ACCOUNT_EMAIL,
                    "");
        }

        public static void setAccountUserId(Context context, String userId) {
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putString(ACCOUNT_ID, userId)
                    .apply();
        }

        public static String getAccountUserId(Context context) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(ACCOUNT_ID, "");
        }

        /**
         * Stored as a long, with 0 returned when nothing was saved or after clear.
         */
        public static void setAccountCreatedAt(Context context, long createdAt) {
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putLong(ACCOUNT_CREATED_AT, createdAt)
                    .apply();
        }

        public static long getAccountCreatedAt(Context context) {
            return PreferenceManager.getDefaultSharedPreferences(context)
                    .getLong(ACCOUNT_CREATED_AT, 0);
        }

        /**
         * Unlike the creation time, this value is left unchanged by clear.
         */
        public static void setAccountLastAt(Context context, long lastAt) {
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putLong(ACCOUNT_LAST_AT, lastAt)
                    .apply();
        }

        public static long getAccountLastAt(Context context) {
            return PreferenceManager.getDefaultSharedPreferences(context)
                    .getLong(ACCOUNT_LAST_AT, 0);
        }

        /**
         * Stored as an int, with 0 returned when nothing was saved or after clear.
         */
        public static void setAccountDaysLife(Context context, int daysLife) {
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putInt(ACCOUNT_DAYS_LIFE, daysLife)
                    .apply();
        }

        public static int getAccountDaysLife(Context context) {
            return PreferenceManager.getDefaultSharedPreferences(context)
                    .getInt(ACCOUNT_DAYS_LIFE, 0);
        }

        /**
         * Resets token, email, user id, creation time and days-of-life to their defaults, while
         * the push-token flag and the last-at time keep their values. Because the token goes
         * through setUserToken, both API providers receive the empty token too, and isLoggedIn
         * returns false afterwards.
         */
        public static void clear(Context context) {
            Log.d(TAG, "Clearing");
            setUserToken(context, "");
            setAccountEmail(context, "");
            setAccountUserId(context, "");
            setAccountCreatedAt(context, 0);
            setAccountDaysLife(context, 0);
        }

        /**
         * Tells if the user is logged in.
         *
         * @param context Useful context
         * @return True if we have a server token and an account email and
         * {@link Analytics#isEnabled(Context)} holds
         */
        public static boolean isLoggedIn(Context context) {
            // Check that we have an account token and also we have a registered account.
            return !TextUtils.isEmpty(getUserToken(context))
                    && !TextUtils.isEmpty(getAccountEmail(context)) && Analytics.isEnabled(context);
        }
    }
}
