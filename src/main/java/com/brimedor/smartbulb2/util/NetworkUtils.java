/*
 * Answers whether a network is connected, by delegating to Analytics.isNetworkAvailable.
 */
package com.brimedor.smartbulb2.util;

import android.content.Context;

public class NetworkUtils {

    public static boolean isConnected(Context context) {
        return Analytics.isNetworkAvailable(context);
    }
}
