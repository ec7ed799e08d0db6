/*
 * Lists nearby Wi‑Fi networks whose SSID starts with "LEDnet", lets the user pick one, and
 * switches the phone's Wi‑Fi to that open network, reporting the outcome on the event bus. Each
 * onStart clears the list and runs a WifiScanner scan. Results arrive through onProfileFound until
 * onScanComplete or onError ends the scan, and a SecurityException without coarse location
 * permission leads to a permission dialog and request. Selecting a row builds an open
 * WifiConfiguration, reuses or adds the saved network, arms a 15 s timeout and registers a
 * connectivity receiver. The receiver or the timeout then ends the attempt by unregistering the
 * receiver, posting a result or home-network event, and popping the back stack while the fragment
 * is visible.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimedor.smartbulb2.ApplicationLoader;
import com.brimedor.smartbulb2.EventLogger;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.device.wifi.WifiScanner;
import com.brimedor.smartbulb2.events.rx_bus.HomeWifiNetworkConnectedRxEvent;
import com.brimedor.smartbulb2.events.rx_bus.WifiDeviceFragmentResultRxEvent;
import com.brimedor.smartbulb2.model.Item;
import com.brimedor.smartbulb2.ui.adapters.AddWifiNetworksAdapter;
import com.brimedor.smartbulb2.ui.dialogs.LocationRequestDialog;
import com.brimedor.smartbulb2.ui.fragments.help.WifiDeviceHelpFragment;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.util.EventBus;

import java.util.List;

import javax.inject.Inject;

/**
 * Implements WifiScanner.ScanListener so that scan results and scan errors from the scanner
 * created in onActivityCreated come back to this fragment.
 */
public class WifiDeviceFragment extends BaseBulbFragment implements WifiScanner.ScanListener {

    @BindView(R.id.swipe_refresh_networks)
    protected SwipeRefreshLayout networksSwipeRefreshLayout;
    @BindView(R.id.list_networks)
    protected RecyclerView networksRecyclerView;
    @BindView(R.id.toolbar)
    protected ViewGroup toolbar;
    @BindView(R.id.img_shadow)
    protected ImageView shadowImageView;
    @BindView(R.id.txt_cant_find)
    protected TextView cantFindTextView;
    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;
    @BindView(R.id.btn_refresh)
    protected ImageButton refreshButton;
    /**
     * Set by the injection in onCreate, so it is available before any view callback posts an
     * event.
     */
    @Inject
    protected EventBus eventBus;
    /**
     * Adapter for the scanned bulb networks; startScan and onRefreshClicked empty it before every
     * new scan.
     */
    private AddWifiNetworksAdapter networksAdapter;
    /**
     * Assigned in onActivityCreated, which runs before onStart starts the first scan.
     */
    private WifiScanner connector;
    /**
     * The open network being joined; the receiver compares its quoted SSID with the current
     * connection, and retries reuse it.
     */
    private WifiConfiguration targetConfig;
    /**
     * The saved configuration of the network that was connected when the attempt began, never an
     * LEDnet one; its id goes into the success result, and reconnecting to it ends the flow.
     */
    private WifiConfiguration existingConfig;
    /**
     * Id of the bulb network, either reused from a saved configuration or returned by addNetwork;
     * -1 means there is no usable network.
     */
    private int networkId;
    /**
     * Prevents registering or unregistering the receiver twice, and tells onConnectTimeout whether
     * an attempt is still pending.
     */
    private boolean receiverRegistered;
    /**
     * A single receiver instance serves the whole lifetime of the fragment, so its attempts
     * counter carries over between selections.
     */
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver();
    private LocationRequestDialog locationDialog;
    /**
     * When true, any Wi‑Fi connection other than the bulb or home network ends the flow as if the
     * home network had been reached.
     */
    private boolean awaitingHomeNetwork = false;
    /**
     * True from onStart until onSaveInstanceState; finishFlow pops the back stack only while it is
     * true, so no fragment transaction runs after state is saved.
     */
    private boolean visible = false;
    /**
     * Kept so that a new attempt can cancel the timeout that is still pending on the swipe layout.
     */
    private Runnable connectTimeoutRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationLoader.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wifi_device_add, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        connector = new WifiScanner(getActivity());
        connector.setListener(this);

        networksAdapter = new AddWifiNetworksAdapter();
        networksAdapter.setListener(WifiNetworkSelectedListener.create(this));
        networksRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        networksRecyclerView.setAdapter(networksAdapter);
        networksSwipeRefreshLayout.setOnRefreshListener(WifiDeviceRefreshListener.create(this));
        // applyTheme calls getView(), which is set here because onCreateView has already returned.
        applyTheme();
    }

    void onNetworkSelected(Item item) {
    // Selections are ignored while a scan is refreshing. The label is used as the SSID and
    // uniqueKey is passed as the bssid argument.
    if (!networksSwipeRefreshLayout.isRefreshing()) {
        configureNetwork(item.label, item.uniqueKey);
    }
    }

    @Override
    protected void onThemeChanged(int mode) {
        applyTheme();
        // Rebinds the visible rows so that they are redrawn for the new mode.
        networksAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        visible = true;
        // Every start rescans from an empty list, so coming back to this screen refreshes the
        // networks.
        startScan();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Cleared here rather than in onStop, so finishFlow stops popping the back stack as soon
        // as state has been saved.
        visible = false;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        // Stopping drops the receiver and wait dialog of any pending attempt. A posted timeout
        // then does nothing, because receiverRegistered is false.
        unregisterConnectivityReceiver();
        dismissWaitDialog();
        stopScan();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The location dialog outlives stop and start and is torn down only here.
        dismissLocationDialog();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 13 is the request code used in showLocationPermissionDialog. A grant restarts the
            // scan. A denial or an empty grantResults array (a cancelled request) leaves the
            // screen through onBackPressed with a failure result.
            case 13:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    startScan();
                } else {
                    dismissLocationDialog();
                    onBackPressed();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onProfileFound(Item item) {
        // Only networks with the LEDnet prefix that the adapter does not already contain are
        // added, so repeated reports of the same network are dropped.
        if (!networksAdapter.containsDevice(item) && item.label.startsWith("LEDnet")) {
            networksAdapter.addDevice(item);
        }
    }

    @Override
    public void onScanComplete() {
        stopScan();
    }

    @Override
    public void onError(Exception e) {
        stopScan();
        if (e instanceof SecurityException) {
            // Only a SecurityException while the coarse location permission is missing asks for
            // it; any other error just ends the scan.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                showLocationPermissionDialog();
            }
        }
    }

    @OnClick(R.id.txt_cant_find)
    protected void onCantFindClicked() {
        if (!networksSwipeRefreshLayout.isRefreshing()) {
            attachFragment(new WifiDeviceHelpFragment());
        }
    }

    @OnClick(R.id.btn_back)
    protected void onBackPressed() {
        // Leaving through back always posts a failed result with both network ids set to -1, the
        // same payload that failWithMessage sends.
        eventBus.post(new WifiDeviceFragmentResultRxEvent(false, -1, -1));
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_refresh)
    protected void onRefreshClicked(ImageButton button) {
        // This path does not set the swipe indicator, so the guard blocks only during a swipe or
        // lifecycle scan. Repeated taps are throttled by hiding the button through
        // startRefreshTimer.
        if (!networksSwipeRefreshLayout.isRefreshing()) {

            networksAdapter.clear();
            connector.stopScan();
            connector.startScan();
            startRefreshTimer();
            showProgress();

        }
    }

    protected void applyTheme() {
        // Mode 0 applies the day resources and mode 1 the night ones; any other value leaves the
        // current backgrounds unchanged.
        if (DialogTheme.getMode() == 0) {
            getView().setBackgroundResource(R.color.dayBackground);
            toolbar.setBackgroundResource(R.color.dayItemBackground);
            shadowImageView.setBackgroundResource(R.drawable.shadow_white);
            networksSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(getActivity(), R.color.dayItemBackground));
            networksSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.selector_button_day));
        }
        if (DialogTheme.getMode() == 1) {
            getView().setBackgroundResource(R.color.nightBackground);
            toolbar.setBackgroundResource(R.color.nightItemBackground);
            shadowImageView.setBackgroundResource(R.drawable.shadow_dark);
            networksSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(getActivity(), R.color.nightItemBackground));
            networksSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.selector_button_night));
        }
    }

    // Hides the refresh button for 15 seconds to avoid repeated scans
    private void startRefreshTimer() {
        refreshButton.setVisibility(View.INVISIBLE);
        refreshButton.postDelayed(WifiDeviceDelayedRunnable.create(this), 15000);
    }

    void onRefreshTimerEnded() {
    // The delayed runnable can fire after the fragment is detached, and then the view update is
    // skipped.
    if (isAdded()) {
        refreshButton.setVisibility(View.VISIBLE);
    }
    }

    private void showLocationPermissionDialog() {
        // The dialog is created lazily once and reused. The listener is attached again on each
        // show because dismissLocationDialog clears it.
        if (locationDialog == null) {
            locationDialog = new LocationRequestDialog(getActivity());
        }
        locationDialog.setListener(new LocationRequestDialog.LocationRequestListener() {
            @Override
            public void onPositive2() {
                dismissLocationDialog();
                // Fragment.requestPermissions delivers the answer to this fragment's
                // onRequestPermissionsResult with code 13.
                requestPermissions(
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        13);
            }

            @Override
            public void onNegative2() {
                dismissLocationDialog();
                onBackPressed();
            }
        });
        if (!locationDialog.isShowing()) {
            locationDialog.show();
        }
    }

    private void dismissLocationDialog() {
        if (locationDialog != null) {
            // Clearing the listener first means the dismissed dialog no longer holds the anonymous
            // listener that calls back into this fragment.
            locationDialog.setListener(null);
            locationDialog.dismiss();
        }
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void configureNetwork(String ssid, String bssid) {
        targetConfig = new WifiConfiguration();
        // WifiConfiguration expects a quoted SSID. A label LEDnet_01 becomes "\"LEDnet_01\"",
        // while a retry passes targetConfig.SSID, which is already quoted and is kept as it is.
        if (ssid.contains("\"")) {
            targetConfig.SSID = ssid;
        } else {
            targetConfig.SSID = "\"" + ssid + "\"";
        }
        targetConfig.priority = 88888;
        // The network is configured as open, with KeyMgmt.NONE and no key.
        targetConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        connectNetwork();
    }

    private void connectNetwork() {
        WifiConfiguration configuration = null;
        // With Wi‑Fi disabled, only a toast is shown, and no timeout, dialog or receiver is set
        // up.
        if (!wifiManager.isWifiEnabled()) {
            Toast.makeText(getActivity(),
                    R.string.bulb_wifi_configuring_error,
                    Toast.LENGTH_SHORT).show();
        } else {

            // The timeout is armed before connecting, replacing any earlier one so a retry gets a
            // full period. onConnectTimeout only acts while the receiver is registered, so every
            // path that unregisters it disarms the timeout.
            if (connectTimeoutRunnable != null) {
                networksSwipeRefreshLayout.removeCallbacks(connectTimeoutRunnable);
            }
            connectTimeoutRunnable = WifiDeviceUpdateRunnable.create(this);
            networksSwipeRefreshLayout.postDelayed(connectTimeoutRunnable, 15000);

            // Strips the first and last characters, so "\"LEDnet_01\"" is shown as "Connecting
            // LEDnet_01".
            String ssidMessage = "Connecting " + targetConfig.SSID.substring(1, targetConfig.SSID.length() - 1);
            showWaitDialog(ssidMessage);

            // Reset on every attempt, so ids from an earlier selection are not reused in the
            // result.
            networkId = -1;
            existingConfig = null;

            // Look for the currently connected home network and an already saved bulb network
            List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
            if (configurations != null) {
                for (WifiConfiguration config : configurations) {
                    // getConnectionInfo().getSSID() returns the quoted name, so it can match saved
                    // SSIDs directly. LEDnet networks are skipped so that a bulb is never taken as
                    // the home network.
                    if (config.SSID != null && config.SSID.equals(wifiManager.getConnectionInfo().getSSID())
                            && !config.SSID.contains("LEDnet")) {
                        existingConfig = config;
                    }
                    if (config.SSID != null && config.SSID.equals(targetConfig.SSID)) {
                        configuration = config;
                    }
                    // The loop stops once both are found; until then, a later match overwrites an
                    // earlier one.
                    if ((configuration != null) && (existingConfig != null)) {
                        break;
                    }
                }
            }
            // A saved bulb network is reused by its id. Otherwise addNetwork is called, and both
            // its -1 return and any exception it throws lead to the error toast.
            if (configuration != null) {
                networkId = configuration.networkId;
            } else {
                try {
                    networkId = wifiManager.addNetwork(targetConfig);
                } catch (Exception e) {
                    EventLogger.logError(TAG, e);
                    networkId = -1;
                }
            }
            if (networkId != -1) {
                // The bulb device's mode is changed only once a network id is available.
                bulbDevice.setMode(1);
                enableAndConnect(networkId);
            } else {
                dismissWaitDialog();
                Toast.makeText(getActivity(), R.string.error_connection, Toast.LENGTH_SHORT).show();
            }
        }
    }

    final void onConnectTimeout() {
        // Acts only while the attempt is still pending; if a success or failure has already
        // unregistered the receiver, this does nothing.
        if (isAdded() && receiverRegistered) {
            unregisterConnectivityReceiver();
            dismissWaitDialog();
            failWithMessage(R.string.error_wifi_connection_timeout);
        }
    }

    private void enableAndConnect(int networkId) {
        // The receiver is registered before disconnecting so that it sees the broadcasts from the
        // switch. enableNetwork with true disables the other networks, and reconnect then joins
        // the chosen one.
        registerConnectivityReceiver();
        wifiManager.disconnect();
        wifiManager.enableNetwork(networkId, true);
        wifiManager.saveConfiguration();
        wifiManager.reconnect();
    }

    private void registerConnectivityReceiver() {
        if (!receiverRegistered) {
            // Registered on the activity, so unregistering also goes through getActivity and needs
            // the fragment attached.
            getActivity().registerReceiver(connectivityReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            receiverRegistered = true;
        }
    }

    private void unregisterConnectivityReceiver() {
        if (receiverRegistered) {
            getActivity().unregisterReceiver(connectivityReceiver);
            receiverRegistered = false;
        }
    }

    private void finishWithSuccess() {
        // The home network id is -1 when no saved configuration matched the connection at the
        // start. The bulb id is the networkId from connectNetwork.
        int existingNetworkId = (existingConfig != null) ? existingConfig.networkId : -1;
        eventBus.post(new WifiDeviceFragmentResultRxEvent(true, existingNetworkId, networkId));
        if (getView() != null) {
            // When there is no view, the flow finishes at once instead of through the 300 ms
            // delayed runnable.
            getView().postDelayed(WifiDeviceReloadRunnable.create(this), 300);
        } else {
            finishFlow();
        }
    }

    private void failWithMessage(int messageId) {
        // Posts the failure result after the toast and before finishFlow, which may pop this
        // fragment.
        dismissWaitDialog();
        Toast.makeText(getActivity(), messageId, Toast.LENGTH_SHORT).show();
        eventBus.post(new WifiDeviceFragmentResultRxEvent(false, -1, -1));
        finishFlow();
    }

    final void finishFlow() {
        // When detached, nothing happens. When attached but not visible, the dialog and progress
        // bar are cleared but the fragment stays on the back stack.
        if (isAdded()) {
            dismissWaitDialog();
            hideProgress();
            if (visible) {
                getFragmentManager().popBackStack();
            }
        }
    }

    final void startScan() {
        // Stopping first resets the scanner and the indicators, so a new scan never overlaps an
        // earlier one.
        stopScan();
        networksAdapter.clear();
        showProgress();
        showRefreshing();
        connector.startScan();
    }

    private void stopScan() {
        // Called from onStop, scan completion, scan errors and startScan; repeated calls only hide
        // indicators that are already hidden.
        connector.stopScan();
        hideRefreshing();
        hideProgress();
    }

    private void showRefreshing() {
        if (!networksSwipeRefreshLayout.isRefreshing()) {
            networksSwipeRefreshLayout.setRefreshing(true);
        }
    }

    private void hideRefreshing() {
        if (networksSwipeRefreshLayout.isRefreshing()) {
            networksSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Reads each connectivity broadcast while an attempt is registered and decides between
     * success, a return to the home network, a retry, or failure.
     */
    private class ConnectivityReceiver extends BroadcastReceiver {
        /**
         * Because of the decrement and the >= 0 check, broadcasts reporting another network cause
         * up to 15 retries (14 down to 0), and the 16th fails.
         */
        private int attempts = 15;

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A null active network, as during a disconnect, is ignored until the next broadcast.
            if (networkInfo != null) {
                // Mobile data becoming the active network fails the attempt at once.
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    unregisterConnectivityReceiver();
                    failWithMessage(R.string.error_connected_mobile_internet);
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    // Wi‑Fi broadcasts sent before the connection completes are ignored.
                    if (networkInfo.isConnected()) {
                        // Both sides are quoted SSIDs, so reaching the bulb network is a direct
                        // string match.
                        if (targetConfig.SSID.equals(wifiManager.getConnectionInfo().getSSID())) {
                            unregisterConnectivityReceiver();
                            finishWithSuccess();
                        } else if ((existingConfig != null)
                                && existingConfig.SSID.equals(wifiManager.getConnectionInfo().getSSID())) {
                            // The phone fell back to the home network: the home-network event is
                            // posted instead of a result event.
                            unregisterConnectivityReceiver();
                            eventBus.post(new HomeWifiNetworkConnectedRxEvent());
                            finishFlow();
                        } else if (awaitingHomeNetwork) {
                            // Cleared before finishing, so this branch handles only one broadcast.
                            awaitingHomeNetwork = false;
                            unregisterConnectivityReceiver();
                            eventBus.post(new HomeWifiNetworkConnectedRxEvent());
                            finishFlow();
                        } else {
                            // Connected to some other network: retry the bulb network a limited number of times
                            --attempts;
                            if (attempts >= 0) {
                                // The quoted SSID goes through configureNetwork unchanged, and the
                                // BSSID argument is not read there.
                                configureNetwork(targetConfig.SSID, targetConfig.BSSID);
                            } else {
                                unregisterConnectivityReceiver();
                                failWithMessage(R.string.error_connection);
                            }
                        }
                    }
                }
            }
        }
    }
}
