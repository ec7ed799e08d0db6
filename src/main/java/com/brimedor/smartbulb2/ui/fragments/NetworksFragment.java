/*
 * Lists the Wi-Fi networks seen while the phone is joined to a bulb's own network, then sends the
 * chosen network's settings to that bulb. Scanning runs between onStart and onStop: startScan
 * clears the list, starts the WifiScanner and schedules a retry task 10 seconds later, while
 * stopScan cancels both and hides the spinner. Each reported profile is checked against saved
 * Items in the database before it reaches the adapter. Saving in the config dialog runs
 * BulbConfigurator on a worker thread and posts the outcome back to the UI thread.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.device.wifi.BulbConfigurator;
import com.brimedor.smartbulb2.device.wifi.WifiScanner;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.Item;
import com.brimedor.smartbulb2.model.NetworkAdapter;
import com.brimedor.smartbulb2.ui.adapters.NetworksAdapter;
import com.brimedor.smartbulb2.ui.dialogs.LocationRequestDialog;
import com.brimedor.smartbulb2.ui.dialogs.NetworkConfigDialog;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.ui.navigation.Refreshable;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;

public class NetworksFragment extends BaseFragment implements WifiScanner.ScanListener, NetworksAdapter.Listener {
    @BindView(R.id.swipe_refresh_networks) protected SwipeRefreshLayout networksSwipeRefreshLayout;
    @BindView(R.id.list_networks) protected RecyclerView networksRecyclerView;
    @BindView(R.id.toolbar) protected ViewGroup toolbar;
    @BindView(R.id.img_shadow) protected ImageView shadowImageView;

    /**
     * The hosting context is cast in onAttach, so the activity must implement Refreshable or
     * attaching throws ClassCastException; it is nulled in onDetach, which is how late callbacks
     * can tell that the fragment is gone.
     */
    Refreshable listener;
    NetworksAdapter adapter;

    private WifiScanner wifiConnector;
    private LocationRequestDialog locationDialog;
    private NetworkConfigDialog configDialog;
    /**
     * Read from the arguments in onCreate; its ip is where the network settings are sent.
     */
    private Bulb bulb;

    /**
     * True only between a successful startScan and the next stopScan; profiles reported outside
     * that window are dropped.
     */
    private boolean scanning = false;
    /**
     * Budget for automatic rescans when a scan finds nothing; retryScan decrements it before
     * testing, so starting from 3 it allows two more scans, and only restartScan refills it.
     */
    private int retryCount = 3;
    /**
     * The pending delayed task posted on the swipe layout, kept so that stopScan can remove it.
     */
    private Runnable retryTask;

    public static final String TAG = NetworksFragment.class.getName();

    /**
     * Passes the bulb through the argument bundle as a Serializable so it is restored with the
     * fragment; onCreate reads it back under the same key.
     */
    public static NetworksFragment newInstance(Bulb bulb) {
        NetworksFragment networksFragment = new NetworksFragment();

        Bundle args = new Bundle();
        args.putSerializable("bulb", bulb);

        networksFragment.setArguments(args);

        return networksFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (Refreshable) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bulb = (Bulb) getArguments().getSerializable("bulb");
        // Created once per fragment instance; it reports back through the ScanListener methods
        // below.
        wifiConnector = new WifiScanner(getActivity());
        wifiConnector.setListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_networks, container, false);
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new NetworksAdapter();
        adapter.setListener(this);

        networksRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        networksRecyclerView.setAdapter(adapter);
        networksSwipeRefreshLayout.setOnRefreshListener(NetworksRefreshListener.create(this));
        applyTheme();
    }


    @Override
    public String getScreenName() {
        return getString(R.string.fragment_networks_screen_name);
    }

    @Override
    public void onStart() {
        super.onStart();
        startScan();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopScan();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroy() {
        // Dismisses the location dialog and drops its listener before the fragment is destroyed.
        hideLocationRequest();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 13 matches the request code used in showLocationRequest. An empty grantResults
            // array, as when the request is interrupted, counts as a denial: the dialog closes and
            // the screen is left.
            case 13: {
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
                    startScan();
                else {
                    hideLocationRequest();
                    onBackPressed();
                }
            }
            break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onProfileFound(Item profile) {
        // Networks already in the adapter are ignored, and so are results that arrive after
        // stopScan has cleared scanning.
        if (!adapter.contains(profile)) {
            if (scanning) {
                // Reuse the password of a saved network with the same key
                com.raizlabs.android.dbflow.sql.language.SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                        .from(Item.class)
                        .where(new com.raizlabs.android.dbflow.sql.language.SQLOperator[]{NetworkAdapter.addressProperty.eq(profile.uniqueKey)})
                        .async()
                        .queryListResultCallback(NetworksQueryListener.create(this, profile))
                        .execute();
            }
        }
    }

    /**
     * Callback for the async query in onProfileFound. When at least one saved Item has the same
     * key, the first one's title replaces the scanned title; the profile is added in either case.
     */
    void onSavedProfileLoaded(Item profile, QueryTransaction transaction, List list) {
        if (!list.isEmpty()) {
            profile.title = ((Item) list.get(0)).title;
        }
        adapter.addNetwork(profile);
    }

    @Override
    public void onScanComplete() {
        hideRefreshing();
    }

    @Override
    public void onError(Exception error) {
        // Any scanner error ends the current scan and cancels the pending retry.
        stopScan();

        // The permission prompt appears only for a SecurityException while coarse location is
        // still not granted; other errors just leave the list as it is.
        if ((error instanceof SecurityException) && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showLocationRequest();
        }
    }

    @Override
    public void onNetworkClicked(Item profile) {
        // Taps are ignored while the swipe layout shows it is refreshing.
        if (!networksSwipeRefreshLayout.isRefreshing()) {
            trackEventOnScreen("click", "menu", "Selected WiFi network", "Search WiFi network");
            trackEventOnScreen("view", "screen", "Auth WiFi PopUp", "");
            showNetworkConfig(profile);
        }
    }

    @Override
    public void onOtherNetworkClicked() {
        if (!networksSwipeRefreshLayout.isRefreshing()) {
            trackEventOnScreen("click", "button", "Other Button", "Search WiFi network");
            trackEventOnScreen("view", "screen", "Auth WiFi PopUp", "");
            showNewNetworkDialog();
        }
    }

    @OnClick
    protected void onBackPressed() {
        trackEventOnScreen("click", "button", "Back Button", "Search WiFi network");
        getActivity().onBackPressed();
    }

    @OnClick
    protected void onRefreshClicked() {
        trackEventOnScreen("click", "button", "Refresh Button", "Search WiFi network");
        startScan();
    }

    protected void applyTheme() {
        // Mode 0 applies the day resources and mode 1 the night ones; any other value keeps the
        // layout's defaults. It needs the root view and the bound fields, so it runs at the end of
        // onViewCreated.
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

    private void showLocationRequest() {
        // The dialog is created once and reused; its listener is set again on every show because
        // hideLocationRequest clears it.
        if (locationDialog == null)
            locationDialog = new LocationRequestDialog(getActivity());

        locationDialog.setListener(new LocationRequestDialog.LocationRequestListener() {
            @Override
            public void onPositive2() {
                hideLocationRequest();
                // The answer arrives in onRequestPermissionsResult under request code 13.
                requestPermissions(
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        13);
            }

            @Override
            public void onNegative2() {
                hideLocationRequest();
                onBackPressed();
            }
        });

        if (!locationDialog.isShowing()) {
            locationDialog.show();
        }
    }

    private void hideLocationRequest() {
        if (locationDialog != null) {
            locationDialog.setListener(null);
            locationDialog.dismiss();
        }
    }

    private void showNewNetworkDialog() {
        // Opens the same config dialog with a blank Item, so the user can enter a network the scan
        // did not list.
        Item newNetwork = new Item("", 0, "AES");
        showNetworkConfig(newNetwork);
    }

    private void showNetworkConfig(final Item profile) {
        configDialog = new NetworkConfigDialog(getActivity(), profile);
        configDialog.setListener(new NetworkConfigDialog.NetworkConfigListener() {
            @Override
            public void onSave(Item profile) {
                connectToNetwork(profile);
            }

            @Override
            public void onCancel() {
                cancelConfig();
            }
        });

        configDialog.show();
    }

    private void connectToNetwork(final Item profile) {
        trackEventOnScreen("click", "button", "Confirm Button", "Auth WiFi PopUp");

        configDialog.dismiss();

        showWaitDialog(getString(R.string.setup_network_in_progress));

        // The configurator works against the bulb's ip and runs on its own thread, so both
        // callbacks post to the RecyclerView to get back onto the UI thread.
        BulbConfigurator configurator = new BulbConfigurator(profile, bulb.ip);
        configurator.setCallback(new BulbConfigurator.ConfigCallback() {
            @Override
            public void onConfigured() {
                networksRecyclerView.post(() -> {
                    // A null listener means the fragment was detached during configuration; in
                    // that case the profile is not saved and nothing is refreshed.
                    if (listener != null) {
                        profile.async().save();
                        hideWaitDialog();
                        listener.refresh();
                    }
                });
            }

            @Override
            public void onError(Exception error) {
                networksRecyclerView.post(() -> {
                    hideWaitDialog();
                    Toast.makeText(getActivity(), R.string.bulb_wifi_configuring_error, Toast.LENGTH_SHORT).show();
                });
            }
        });

        new Thread(configurator).start();
    }

    private void cancelConfig() {
        trackEventOnScreen("click", "button", "Cancel Button", "Auth WiFi PopUp");

        configDialog.dismiss();
    }

    final void restartScan() {
        // Refills the retry budget before scanning, which a direct startScan does not do.
        retryCount = 3;
        startScan();
    }

    private void startScan() {
        // Stopping first removes any earlier retry task, so two delayed tasks never overlap.
        stopScan();

        adapter.clear();

        // Without a bulb connection the list stays empty, no spinner shows and no retry is
        // scheduled.
        if (!isConnectedToBulb()) {
            Toast.makeText(getActivity(), R.string.bulb_wifi_configuring_not_connected_to_bulb_error, Toast.LENGTH_SHORT).show();
        } else {
            showRefreshing();

            wifiConnector.startScan();
            scanning = true;

            // Scan again after 10 seconds if nothing was found
            retryTask = NetworksRefreshTask.create(this);
            networksSwipeRefreshLayout.postDelayed(retryTask, 10000L);
        }
    }

    private boolean isConnectedToBulb() {
        if (wifiConnector != null) {
            WifiManager wifiManager = wifiConnector.getWifiManager();
            if (wifiManager != null) {
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                // Counts as connected only when the current SSID contains LEDnet; a null scanner,
                // WifiManager or connection info gives false.
                if (connectionInfo != null && connectionInfo.getSSID().contains("LEDnet")) {
                    return true;
                }
            }
        }

        return false;
    }

    final void retryScan() {
        stopScan();

        // Rescans only while the list is still empty. Trace from 3: the first call makes it 2 and
        // rescans, the second makes it 1 and rescans, the third makes it 0 and stops, so a
        // restartScan leads to at most three scans.
        if ((adapter.getItemCount() == 0) && (--retryCount > 0))
            startScan();
    }

    private void stopScan() {
        scanning = false;
        wifiConnector.stopScan();
        if (retryTask != null) {
            networksSwipeRefreshLayout.removeCallbacks(retryTask);
            retryTask = null;
        }

        hideRefreshing();
    }

    private void showRefreshing() {
        if (!networksSwipeRefreshLayout.isRefreshing())
            networksSwipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Called from both stopScan and onScanComplete; the isRefreshing check avoids redundant
     * setRefreshing calls.
     */
    private void hideRefreshing() {
        if (networksSwipeRefreshLayout.isRefreshing())
            networksSwipeRefreshLayout.setRefreshing(false);
    }
}
