/*
 * Tracks whether Wi-Fi is on for one Activity and asks for the coarse location permission. Between
 * startListening and stopListening, a registered receiver turns Wi-Fi state broadcasts into
 * onWifiEnabled or onWifiDisabled calls. requestLocationPermission either reports onWifiEnabled at
 * once when the permission is held or asks the user. The Activity must forward the result to
 * onRequestPermissionsResult, which on a grant tries again so the enabled callback fires.
 */
package com.brimedor.smartbulb2.device.wifi;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.brimedor.smartbulb2.EventLogger;

import java.util.ArrayList;
import java.util.List;

public class WifiStateMonitor {
    public static final String TAG = WifiStateMonitor.class.getName();

    private Activity activity;
    private WifiManager wifiManager;
    /**
     * Set to 0 when Wi-Fi reports enabled, and to 1 when it reports disabled or unknown or when a
     * permission request goes out.
     */
    private int wifiState;
    private WifiStateListener listener;

    public WifiStateMonitor(Activity activity) {
        this.activity = activity;
        wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }


    private void registerWifiReceiver() {
        IntentFilter intentFilter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        activity.registerReceiver(wifiStateReceiver, intentFilter);
    }

    private void unregisterWifiReceiver() {
        try {
            activity.unregisterReceiver(wifiStateReceiver);
        } catch (Exception e) {
            EventLogger.logError(TAG, e);
        }
    }

    /**
     * Request code passed to requestPermissions. onRequestPermissionsResult matches it with the
     * literal 13, so both must change together.
     */
    final int requestCode = 13;

    public void requestLocationPermission() {
        List<String> permissionsList = new ArrayList<String>();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (!permissionsList.isEmpty()) {
            wifiState = 1;
            ActivityCompat.requestPermissions(activity, permissionsList.toArray(new String[permissionsList.size()]), requestCode);
        } else {
            // listener is called here without a null check, so setListener must come first.
            listener.onWifiEnabled();
        }
    }

    public void startListening() {
        registerWifiReceiver();
    }

    public void stopListening() {
        unregisterWifiReceiver();
    }

    public boolean onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        boolean result = false;
        switch (requestCode) {
            case 13:
                // Only the first result is checked, since a single permission is requested; a
                // denial or an empty result returns false with no callback.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                    // The re-check now finds the permission granted and calls onWifiEnabled.
                    requestLocationPermission();
                }
                break;
        }
        return result;
    }

    public void setListener(WifiStateListener listener) {
        this.listener = listener;
    }

    public interface WifiStateListener {
        void onWifiEnabled();
        void onWifiDisabled();
    }

    private BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // A missing extra defaults to WIFI_STATE_UNKNOWN, which only marks the state as off.
            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
			/*WIFI_STATE_DISABLED --> WIFI_STATE_ENABLING --> WIFI_STATE_ENABLED*/
			/*WIFI_STATE_ENABLED --> WIFI_STATE_DISABLING --> WIFI_STATE_DISABLED*/

            switch (state) {
                case WifiManager.WIFI_STATE_ENABLING:
                    // ignore
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    wifiState = 0;
                    if (listener != null) {
                        listener.onWifiEnabled();
                    }
                    break;
                case WifiManager.WIFI_STATE_DISABLED:
                    wifiState = 1;
                    if (listener != null) {
                        listener.onWifiDisabled();
                    }
                    break;
                case WifiManager.WIFI_STATE_UNKNOWN:
                    wifiState = 1;
                    break;
                // Transitional states leave wifiState unchanged; the final DISABLED broadcast
                // reports the change.
                case WifiManager.WIFI_STATE_DISABLING:
                    break;
            }
        }
    };
}
