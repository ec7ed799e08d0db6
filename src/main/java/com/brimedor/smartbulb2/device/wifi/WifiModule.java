/*
 * Supplies the system WifiManager looked up from a given Context, and a fresh BulbDiscovery on
 * every call.
 */
package com.brimedor.smartbulb2.device.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

public class WifiModule {

    public WifiManager provideWifiManager(Context context) {
        return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    public BulbDiscovery provideBulbDiscovery() {
        return new BulbDiscovery();
    }
}
