/*
 * Runs an Android Wi-Fi scan and turns each newly seen access point into an Item profile for a
 * listener. startScan registers a receiver for scan-results broadcasts and then requests a scan.
 * Each broadcast reads the full result list, reports only BSSIDs not already in the map, and then
 * signals completion. stopScan unregisters the receiver and empties the map, so a later scan
 * reports every network again.
 */
package com.brimedor.smartbulb2.device.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.brimedor.smartbulb2.EventLogger;
import com.brimedor.smartbulb2.model.Item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WifiScanner {
    public static final String TAG = WifiScanner.class.getSimpleName();

    private Context context;
    private WifiManager wifiManager;
    private ScanListener listener;

    /**
     * Keyed by BSSID, so two access points that share one SSID become separate profiles, and
     * repeated broadcasts never report the same one twice.
     */
    private Map<String, Item> profilesByBssid = new HashMap<>();

    public interface ScanListener {
        void onProfileFound(Item profile);
        void onScanComplete();
        void onError(Exception exception);
    }

    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Reading results can throw SecurityException; that path skips onScanComplete and
                // reports onError instead.
                List<ScanResult> results = wifiManager.getScanResults();
                for (ScanResult result : results) {
                    handleScanResult(result);
                }
                notifyScanComplete();
            } catch (SecurityException e) {
                EventLogger.logError(TAG, e);
                notifyError(e);
            }
        }
    };

    public WifiScanner(Context context) {
        this.context = context;
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    public WifiManager getWifiManager() {
        return wifiManager;
    }

    public void startScan() {
        context.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        wifiManager.startScan();
    }

    public void stopScan() {
        try {
            context.unregisterReceiver(scanReceiver);
            profilesByBssid.clear();
        } catch (Exception e) {
            // unregisterReceiver throws if the receiver is not registered, for example when
            // stopScan comes before startScan; the error is logged and ignored.
            EventLogger.logError(TAG, e);
        }
    }

    public void setListener(ScanListener listener) {
        this.listener = listener;
    }

    private void handleScanResult(ScanResult result) {
        if (!profilesByBssid.containsKey(result.BSSID)) {
            Item profile = toProfile(result);
            profilesByBssid.put(result.BSSID, profile);
            if (listener != null) {
                listener.onProfileFound(profile);
            }
        }
    }

    private void notifyScanComplete() {
        if (listener != null) {
            listener.onScanComplete();
        }
    }

    private void notifyError(Exception e) {
        if (listener != null) {
            listener.onError(e);
        }
    }

    private Item toProfile(ScanResult result) {
        Item networkProfile = new Item();
        networkProfile.label = result.SSID;
        networkProfile.uniqueKey = result.BSSID;
        networkProfile.level = parseSecurity(result);
        networkProfile.detail = parseEncryption(result);
        return networkProfile;
    }

    private int parseSecurity(ScanResult scanResult) {
        String capabilities = scanResult.capabilities;
        // WPA2 is tested before WPA because "WPA2" contains "WPA". For example,
        // "[WPA2-PSK-CCMP][ESS]" gives 3, "[WPA-PSK-TKIP]" gives 2, and "[ESS]" alone falls
        // through to 4.
        if (capabilities.contains("WPA2")) {
            return 3;
        } else if (capabilities.contains("WPA")) {
            return 2;
        } else if (capabilities.contains("WEP")) {
            return 1;
        } else {
            return 4;
        }
    }

    private String parseEncryption(ScanResult scanResult) {
        String capabilities = scanResult.capabilities;
        // TKIP wins when both names appear. Every other case, including open networks, yields AES.
        if (capabilities.contains("TKIP")) {
            return "TKIP";
        } else if (capabilities.contains("AES")) {
            return "AES";
        } else {
            return "AES";
        }
    }
}
