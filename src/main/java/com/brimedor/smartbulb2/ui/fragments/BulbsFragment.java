/*
 * Shows the user's smart bulbs in one of two lists, a Bluetooth LE list and a Wi-Fi list, and lets
 * the user switch bulbs on and off, rename or delete them and set up new Wi-Fi bulbs. The field
 * bulbs always points at one of the two lists, and every list change ends in notifyBulbsChanged,
 * which rebinds the adapter. A refresh runs restartScan, which either starts a BLE scan or fetches
 * the cloud list and then runs a local Wi-Fi scan; found bulbs are merged through addBulb or
 * onWifiBulbFound, and each bulb's device object is kept in bulbDevice. Rx bus subscriptions made
 * in onCreate feed connection and state changes back on the main thread until onDestroy ends them.
 * Wi-Fi setup runs in order: openWifiSetup, onSetupFinished, openNetworks, a configured event,
 * reconnectWifi, then ConnectivityReceiver calls onNetworkReconnected.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brimedor.smartbulb2.ApplicationLoader;
import com.brimedor.smartbulb2.EventLogger;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.BulbAdapter;
import com.brimedor.smartbulb2.model.BulbInfo;
import com.brimedor.smartbulb2.device.BulbDevice;
import com.brimedor.smartbulb2.device.ble.BleBulbDevice;
import com.brimedor.smartbulb2.device.ble.BulbPacketCodec;
import com.brimedor.smartbulb2.device.listener.ConnectionListenerAdapter;
import com.brimedor.smartbulb2.device.remote.RemoteBulbDevice;
import com.brimedor.smartbulb2.device.wifi.BulbProtocol;
import com.brimedor.smartbulb2.device.wifi.WifiController;
import com.brimedor.smartbulb2.events.BluetoothBulbStateEvent;
import com.brimedor.smartbulb2.events.BluetoothScanEvent;
import com.brimedor.smartbulb2.events.BulbEvent;
import com.brimedor.smartbulb2.events.ModeEvent;
import com.brimedor.smartbulb2.events.RefreshBulbsEvent;
import com.brimedor.smartbulb2.events.rx_bus.AllPermissionsGrantedRxEvent;
import com.brimedor.smartbulb2.events.rx_bus.BluetoothBulbConnectionRxEvent;
import com.brimedor.smartbulb2.events.rx_bus.BluetoothBulbStateChangeRxEvent;
import com.brimedor.smartbulb2.events.rx_bus.ConfiguringDialogRxEvent;
import com.brimedor.smartbulb2.events.rx_bus.HomeWifiNetworkConnectedRxEvent;
import com.brimedor.smartbulb2.events.rx_bus.WifiBulbConfiguredRxEvent;
import com.brimedor.smartbulb2.events.rx_bus.WifiBulbConfiguringDialogCompletionRxEvent;
import com.brimedor.smartbulb2.events.rx_bus.WifiBulbConnectionRxEvent;
import com.brimedor.smartbulb2.events.rx_bus.WifiBulbStateChangeRxEvent;
import com.brimedor.smartbulb2.events.rx_bus.WifiDeviceFragmentResultRxEvent;
import com.brimedor.smartbulb2.ui.activities.ControlActivity;
import com.brimedor.smartbulb2.ui.activities.NetworksActivity;
import com.brimedor.smartbulb2.ui.adapters.BulbsAdapter;
import com.brimedor.smartbulb2.ui.dialogs.CompletedDialog;
import com.brimedor.smartbulb2.ui.dialogs.InputDialog;
import com.brimedor.smartbulb2.ui.dialogs.SetupDialog;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.ui.navigation.FragmentListener;
import com.brimedor.smartbulb2.util.ByteUtils;
import com.brimedor.smartbulb2.util.Compat;
import com.brimedor.smartbulb2.util.LocationHelper;
import com.brimedor.smartbulb2.util.Prefs;
import com.brimedor.smartbulb2.util.EventBus;
import com.brimedor.smartbulb2.util.RxUtils;
import com.brimedor.smartbulb2.web.SmartBulbApiProvider;
import com.brimedor.smartbulb2.web.SmartBulbApi;
import com.brimedor.smartbulb2.web.model.BulbsResponse;
import com.brimedor.smartbulb2.web.model.CommandResponse;
import com.brimedor.smartbulb2.web.model.RemoteBulb;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

/**
 * List rows report taps on a bulb, its switch, its settings button and its rename action through
 * the BulbsAdapter.BulbClickListener methods implemented below.
 */
public class BulbsFragment extends BaseBulbFragment implements
		BulbsAdapter.BulbClickListener {

	public static final String TAG = BulbsFragment.class.getSimpleName();

	@BindViews({ R.id.ms_top_shadow, R.id.ms_bottom_shadow })
	protected ImageView[] shadowViews;
	@BindView(R.id.bulbs_wifi_button)
	protected Button wifiButton;
	@BindView(R.id.bulbs_bluetooth_button)
	protected Button bluetoothButton;
	@BindView(R.id.bulbs_recycler)
	protected RecyclerView bulbsRecyclerView;
	@BindView(R.id.group_recycler_swipe_refresh)
	protected SwipeRefreshLayout bulbsSwipeRefreshLayout;
	@BindView(R.id.bulbs_toolbar)
	protected RelativeLayout toolbar;
	@BindView(R.id.bulbs_layout_on_all_bulbs)
	protected Button allBulbsOnButton;
	@BindView(R.id.bulbs_layout_off_all_bulbs)
	protected Button allBulbsOffButton;
	@BindView(R.id.on_all_on_off_container_layout)
	protected ViewGroup allOnOffContainer;
	@BindView(R.id.on_all_bulbs)
	protected ImageView allBulbsOnImageView;
	@BindView(R.id.off_all_bulbs)
	protected ImageView allBulbsOffImageView;
	@BindView(R.id.let_me_in_the_remote)
	protected Button signInRemoteButton;
	@BindView(R.id.create_account_in_the_remot)
	protected Button registerRemoteButton;
	@BindView(R.id.bulbs_no_bulbs_text_remote)
	protected TextView noBulbsRemoteTextView;
	@BindView(R.id.bulbs_no_bulbs_text_local)
	protected TextView noBulbsLocalTextView;
	@BindView(R.id.bulbs_layout_radio_container)
	protected ViewGroup radioViewGroup;
	@BindView(R.id.no_bulbs_local_texxt_container)
	protected ViewGroup noBulbsLocalViewGroup;
	@BindView(R.id.no_bulbs_text_container)
	protected ViewGroup noBulbsRemoteViewGroup;

	/**
	 * Only ever assigned wifiBulbs or bluetoothBulbs, so adding to or clearing bulbs changes
	 * whichever list is shown; it stays null until updateModeButtons, reloadBulbs or
	 * notifyBulbsChanged first sets it.
	 */
	List<Bulb> bulbs;
	List<Bulb> wifiBulbs = new ArrayList<>();
	private List<Bulb> bluetoothBulbs = new ArrayList<>();
	/**
	 * Bulbs reported by the current Wi-Fi scan; scanWifiBulbs empties it at each start and
	 * onWifiBulbFound adds a bulb only when no equal one is present.
	 */
	private List<Bulb> foundWifiBulbs = new ArrayList<>();
	BulbsAdapter adapter;
	protected MaterialDialog progressDialog;
	private MaterialDialog bulbFoundDialog;
	/**
	 * Counter for placeholder names; every scan start resets it to the list size, so with two
	 * bulbs listed, addBulb gives the next unnamed bulb the number 3.
	 */
	int stubCounter;
	protected EventBus rxBus;
	private Subscription bluetoothConnectionSubscription, bluetoothStateSubscription;
	private Subscription wifiConnectionSubscription, wifiStateSubscription;
	private Subscription homeWifiSubscription;
	private Subscription wifiConfiguredSubscription;
	private SmartBulbApi remoteApi = SmartBulbApiProvider.getApi();
	private Handler handler;
	/**
	 * Counts onStart calls so that only the first start loads saved bulbs and begins a scan.
	 */
	private int resumeCount = 0;

	/**
	 * Set while a single BLE bulb connects from its switch; onBluetoothConnectionEvent then
	 * handles events through its retry branch.
	 */
	private boolean connectingBle = false;
	/**
	 * Set only by switchAllBluetooth for an all-bulbs connect pass, not by the list scans; it and
	 * connectingBle both block the all on and off buttons.
	 */
	private boolean scanning = false;
	/**
	 * Retries left for the single BLE connect, set to 4 when one starts and -1 when idle.
	 */
	private int connectRetries = -1;
	/**
	 * Network to rejoin and network to remove after Wi-Fi setup; -1 means none, and reconnectWifi
	 * skips enabling for -1.
	 */
	private int oldNetworkId, newNetworkId;
	/**
	 * Set after setup; it makes refreshBulbs drop device objects and doubles the Wi-Fi scan
	 * timeout, and onWifiScanFinished clears it and closes the configuring dialog.
	 */
	boolean wifiConfiguring = false;
	/**
	 * While true, showBulbFound does nothing; onSetupFinished sets it and a network rejoin or a
	 * failed configuration clears it.
	 */
	boolean bulbFoundPending;
	private boolean wifiDeviceFragmentOpen;
	private boolean networksActivityOpen;
	/**
	 * Parallel to retryCounts: retryCounts[i] holds the retries left for bulbsToConnect.get(i), so
	 * every removal from the list also shifts the array.
	 */
	private List<Bulb> bulbsToConnect = new ArrayList<>();
	private int[] retryCounts;
	/**
	 * State asked for by the last all on or off press; bulbs that connect later in the pass
	 * receive this state.
	 */
	private boolean allBulbsOn = false;
	/**
	 * Guards registerConnectivityReceiver and unregisterConnectivityReceiver, so the receiver is
	 * registered at most once and never unregistered twice.
	 */
	private boolean receiverRegistered;
	private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver();
	/**
	 * True while a BLE scan runs; if the adapter reports state 1 meanwhile,
	 * onBluetoothStateChanged enables it again once instead of showing the disconnected dialog.
	 */
	private boolean enableBluetoothPending;
	private Subscription bleTimeoutSubscription;
	private FragmentListener fragmentListener;
	private Subscription scanSubscription;
	private Subscription wifiDeviceResultSubscription;
	private Subscription permissionsSubscription;
	private Subscription configuringDialogSubscription;
	/**
	 * Started when location services are off; its onNoLocation callback set in onCreate restarts
	 * the scan.
	 */
	private LocationHelper bluetoothScanner;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host activity must implement FragmentListener, or this cast throws
		// ClassCastException at attach time.
		fragmentListener = (FragmentListener) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ApplicationLoader.getComponent().inject(this);
		resumeCount = 0;
		handler = new Handler();
		bluetoothScanner = LocationHelper.getInstance();
		// Location fixes are ignored; only the no-location callback matters, and it retries the
		// scan for the current mode.
		bluetoothScanner.setListener(new LocationHelper.LocationCallback() {
			@Override
			public void onLocation(Location location, long minTime) {

			}

			@Override
			public void onNoLocation() {
				restartScan();
			}
		});
		// Bus subscriptions are made in onCreate rather than onStart, so events still arrive while
		// the fragment is stopped, until onDestroy ends them.
		subscribeBluetoothConnection();
		subscribeBluetoothState();
		subscribeHomeWifi();
		subscribeWifiConnection();
		subscribeWifiState();
		subscribePermissions();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bulbs, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// bulbs can still be null here, because updateModeButtons below is what first points it at
		// a list; later notifyBulbsChanged calls hand the adapter the real list.
		adapter = new BulbsAdapter();
		adapter.setBulbs(bulbs);
		adapter.setListener(this);
		bulbsRecyclerView.setLayoutManager(new LinearLayoutManager(
				getActivity()));
		bulbsRecyclerView.setHasFixedSize(true);
		bulbsRecyclerView.setAdapter(adapter);

		bulbsSwipeRefreshLayout.setOnRefreshListener(BulbsRefreshListener.create(this));
		applyThemeColors();
		updateModeButtons();

	}

	@Override
	public void onStart() {
		super.onStart();
		trackEventOnScreen("view", "screen", "Search bulbs", "");
		resumeCount++;
		// On later starts only the screen view is tracked; the lists and device connections from
		// the first start are kept.
		if (resumeCount > 1) {
			return;
		}
		reloadBulbs();
		// With isStateOne() true, joining a network whose SSID contains LEDnet offers the
		// bulb-found dialog; otherwise saved Wi-Fi bulbs are loaded. BLE bulbs load only when
		// coarse location is already granted; without it the one-shot permissions subscription
		// from onCreate starts BLE mode later.
		if (isStateOne()) {
			if (isConnectedToLedNet()) {
				showBulbFound();
			} else {
				startWifiMode();
			}
		} else if (ContextCompat.checkSelfPermission(getActivity(),
				Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			unsubscribePermissions();
			startBluetoothMode();
		}
	}

	@Override
	public String getScreenName() {
		return "Search bulb";
	}

	@Override
	public void onStop() {
		super.onStop();
		// Removes every pending runnable on handler, including the Wi-Fi scan stop timer and the
		// BLE RefreshTask, so none fire while stopped; the Rx bus subscriptions stay active.
		bluetoothScanner.stop();
		handler.removeCallbacksAndMessages(null);
		stopScanning();
		dismissBulbFound();
	}

	@Override
	public void onDestroy() {
		// Every bus subscription ends here and the connectivity receiver is unregistered before
		// super.onDestroy, while getActivity() still returns the host, which unregisterReceiver
		// needs.
		unsubscribeBluetoothConnection();
		unsubscribeBluetoothState();
		unsubscribeHomeWifi();
		unsubscribeWifiConnection();
		unsubscribeWifiState();
		unsubscribeWifiConfigured();
		unsubscribeWifiDeviceResult();
		unsubscribePermissions();
		unsubscribeConfiguringDialog();
		unregisterConnectivityReceiver();
		bulbFoundPending = false;
		wifiDeviceFragmentOpen = false;
		super.onDestroy();

	}

	@Override
	public void onDetach() {
		super.onDetach();
		fragmentListener = null;
	}

	@Override
	public void onBluetoothStateChanged(int state) {
		Log.i(TAG, "Bluetooth state changed: " + state);
		// Bluetooth changes act only when isStateZero() or isStateThree() holds. State 0 closes
		// the enabling progress dialog and scans; state 1 marks every bulb disconnected and drops
		// its device object.
		if (isStateZero() || isStateThree()) {
			switch (state) {
				case 0:
					dismissProgress();
					startBluetoothScan();
					break;
				case 1:
					resetBulbs(true);
					if (enableBluetoothPending) {
						// A scan was running, so the adapter is switched back on once and the
						// pending flag cleared; a second state 1 then shows the disconnected
						// dialog.
						bluetoothAdapter.enable();
						enableBluetoothPending = false;
					} else {
						stopScanning();
						showBluetoothDisconnected();
					}
					break;

				default:
					break;
			}
		}
	}

	@Override
	protected void onWifiStateChanged(int state) {
		// Any Wi-Fi state change only checks whether the phone has just joined a bulb network and,
		// if so, offers the bulb-found dialog.
		if (isConnectedToLedNet()) {
			showBulbFound();
		}
	}

	@Override
	protected void onSourceModeChanged(String event, boolean changed) {
		// Mode events posted by this fragment carry its own class name and are skipped, since the
		// button handlers already reloaded; a change from elsewhere reloads and refreshes,
		// clearing the list only when isStateOne() is false.
		if (!event.equals(BulbsFragment.class.getSimpleName())) {
			reloadBulbs();
			updateModeButtons();
			if (changed) {
				refreshBulbs(!isStateOne());
			}
		}
	}

	@Override
	protected void onThemeChanged(int mode) {
		applyThemeColors();
	}

	@Override
	protected void onAccountChanged() {
		// Only the Wi-Fi path uses the cloud account, so an account change refreshes just that
		// list.
		if (isStateOne()) {
			refreshBulbs(false);
		}
	}

	/**
	 * Both mode buttons are unclickable for 1.5 s so the mode cannot switch mid-refresh.
	 * resetBulbs drops device objects only while wifiConfiguring is set, and stopScanning runs
	 * before restartScan so two scans never run together.
	 */
	public void refreshBulbs(boolean clear) {
		Log.d(TAG, "Refresh");
		wifiButton.setClickable(false);
		bluetoothButton.setClickable(false);
		resetBulbs(wifiConfiguring);
		stopScanning();
		// clear disconnects and removes every device object and empties the shown list, so the new
		// scan rebuilds it from scratch.
		if (clear) {
			clearBulbs();
			hideEmptyViews();
		}
		restartScan();
		wifiButton.postDelayed(() -> wifiButton.setClickable(true), 1500L);
		bluetoothButton.postDelayed(() -> bluetoothButton.setClickable(true), 1500L);
	}

	public void notifyBulbChanged(Bulb bulb) {
		// Lookup uses Bulb.equals, so a copy equal to a listed bulb still updates that row.
		int position = bulbs.indexOf(bulb);
		if (position >= 0) {
			adapter.notifyItemChanged(position);
		}
	}

	public void removeBulb(Bulb bulb) {
		int position = bulbs.indexOf(bulb);
		if (position >= 0) {
			bulbs.remove(position);
			bulbDevice.removeDevice(bulb);
			adapter.notifyItemRemoved(position);
		}
	}

	/**
	 * Returns the live list, not a copy; it changes as the Wi-Fi scan runs.
	 */
	public List<Bulb> getFoundWifiBulbs() {
		return foundWifiBulbs;
	}

	public void switchAllWifi(boolean state) {
		com.annimon.stream.Stream.of(bulbs).forEach(BulbsBooleanCallback.create(this, state));
	}

	/**
	 * Acts only on a registered, connected device. True sends queryDetails and false sends
	 * queryHistory; a null observable sends nothing, and the answer is handled on the main thread.
	 */
	void switchWifiBulb(boolean state, Bulb bulb) {
		BulbDevice device = bulbDevice.getDevice(bulb);
		if (device != null && device.isConnected()) {
			Observable<byte[]> observable;
			if (state) {
				observable = device.queryDetails();
			} else {
				observable = device.queryHistory();
			}
			if (observable != null) {
				observable.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
						BulbsBytesCallback.create(this, bulb, state), BulbsErrorCallback.getInstance());
			}
		}
	}

	void onPulledDown() {
		refreshBulbs(false);
	}

	void onSwitched(Bulb bulb, boolean state, byte[] packet) {
		// Stores the requested state, not one read back from the bulb.
		bulb.info.on = state;
		notifyBulbsChanged();
	}

	static void logSwitchError(Throwable error) {
		EventLogger.logError(TAG, error);
	}

	private void switchAllBulbs(boolean state) {
		// isStateZero() takes the BLE path, which may first need to connect bulbs; every other
		// state sends commands to the Wi-Fi list.
		if (isStateZero()) {
			switchAllBluetooth(state);
		} else {
			switchAllWifi(state);
		}
	}

	@OnClick
	public void onAllBulbsOn() {
		trackEvent("click", "button", "All Bulbs ON button");
		// canToggleAll refuses while an all-bulbs pass, a single BLE connect or a refresh is
		// running, so presses made then are ignored.
		if (canToggleAll()) {
			allBulbsOn = true;
			switchAllBulbs(true);
		}
	}

	@OnClick
	public void onAllBulbsOff() {
		trackEvent("click", "button", "All Bulbs OFF button");
		if (canToggleAll()) {
			allBulbsOn = false;
			switchAllBulbs(false);
		}
	}

	private void updateModeButtons() {
		// Pull-to-refresh starts disabled and is enabled again only for protocol 0 or 1; any other
		// value leaves it off and bulbs unassigned.
		bulbsSwipeRefreshLayout.setEnabled(false);
		boolean quickAccessILight = Prefs.isQuickAccessBluetooth(getActivity());
		boolean quickAccessWac = Prefs.isQuickAccessWifi(getActivity());
		// Exclusive or: with exactly one quick-access mode set there is nothing to choose, so the
		// mode buttons and their top shadow are hidden; with both or neither they show.
		if ((quickAccessWac && !quickAccessILight)
				|| (quickAccessILight && !quickAccessWac)) {

			radioViewGroup.setVisibility(View.GONE);
			shadowViews[0].setVisibility(View.GONE);

		} else {
			radioViewGroup.setVisibility(View.VISIBLE);
			shadowViews[0].setVisibility(View.VISIBLE);

		}
		if (Prefs.getProtocol(getActivity()) == 0) {
			if (bulbs == null) {
				bulbs = bluetoothBulbs;
			}
			bluetoothButton.setSelected(true);
			wifiButton.setSelected(false);
			bulbsSwipeRefreshLayout.setEnabled(true);
		} else if (Prefs.getProtocol(getActivity()) == 1) {
			if (bulbs == null) {
				bulbs = wifiBulbs;
			}
			bluetoothButton.setSelected(false);
			wifiButton.setSelected(true);
			bulbsSwipeRefreshLayout.setEnabled(true);
		}

	}

	private void switchAllBluetooth(boolean state) {
		// Starts a 15 s timeout for the whole pass, empties the connect queue and marks old retry
		// slots -1.
		scanning = true;
		startConnectTimeout(15000L);
		showRefreshing();
		bulbsToConnect.clear();
		if (retryCounts != null) {
			Arrays.fill(retryCounts, -1);
		}
		// Iterates a copy, so changes applyBulbState makes to bulbs, such as sorting after a
		// failed device, do not disturb this loop. Only bulbs already marked connected take part;
		// those whose device is missing or disconnected are queued, the rest switch at once.
		for (Bulb bulb : new ArrayList<>(bulbs)) {
			if (!bulb.connected) {
				continue;
			}
			BulbDevice device = bulbDevice.getDevice(bulb);
			if (device == null || !device.isConnected()) {
				bulbsToConnect.add(bulb);
			} else {
				applyBulbState(bulb, state);
			}
		}
		connectBulbs(state);
	}

	private void connectBulbs(boolean state) {
		// An empty queue ends the pass here, so the spinner stops and the on and off buttons work
		// again.
		if (bulbsToConnect.size() == 0) {
			scanning = false;
			hideRefreshing();
		} else {
			// Every queued bulb gets 4 retries. Only the first min(queue size, getSdkLevel())
			// start now: with 5 queued and a limit of 3, bulbs 0 to 2 start connecting.
			retryCounts = new int[bulbsToConnect.size()];
			Arrays.fill(retryCounts, 4);
			int max = Math.min(bulbsToConnect.size(), Compat.ApiLevel
					.getSdkLevel());
			for (int i = 0; i < max; i++) {
				connectBulb(bulbsToConnect.get(i), state);
			}
		}
	}

	/**
	 * Three cases: with no device a new BleBulbDevice is registered and connected with a 5 s
	 * timeout and 4 retries; a disconnected device reconnects with the same retries but no new
	 * timer; a connected one is toggled at once. After a successful connect,
	 * onBluetoothConnectionEvent calls this method again, which then toggles.
	 */
	private void connectBluetoothBulb(Bulb bulb) {
		BulbDevice device = bulbDevice.getDevice(bulb);
		if (device == null) {
			showRefreshing();
			device = new BleBulbDevice(bulb);
			bulbDevice.putDevice(bulb, device);
			connectingBle = true;
			connectRetries = 4;
			startConnectTimeout(5000L);
			device.setListening(false, null);
		} else if (!device.isConnected()) {
			connectingBle = true;
			connectRetries = 4;
			device.setListening(false, null);
		} else {
			toggleBulb(bulb);
		}
	}

	/**
	 * Same three cases as connectBluetoothBulb without timer or retry state, which the all-bulbs
	 * pass keeps itself; a connected device receives the given state.
	 */
	private void connectBulb(Bulb bulb, boolean state) {
		BulbDevice device = bulbDevice.getDevice(bulb);
		if (device == null) {
			showRefreshing();
			device = new BleBulbDevice(bulb);
			bulbDevice.putDevice(bulb, device);
			device.setListening(false, null);
		} else if (!device.isConnected()) {
			device.setListening(false, null);
		} else {
			applyBulbState(bulb, state);
		}
	}

	private void toggleBulb(Bulb bulb) {
		// Flips the last known state; bulb.info must be non-null.
		applyBulbState(bulb, !bulb.info.on);
	}

	/**
	 * The device must exist, and callers reach here only with a connected one. A null observable
	 * means the device cannot take the command, so it is disconnected and unregistered and the
	 * bulb moves to the disconnected part of the sorted list.
	 */
	private void applyBulbState(Bulb bulb, boolean state) {
		BulbDevice device = bulbDevice.getDevice(bulb);
		Observable<byte[]> observable;
		if (state) {
			observable = device.queryDetails();
		} else {
			observable = device.queryHistory();
		}
		if (observable != null) {
			observable.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
					BulbsByteArraySubscriber.create(this, bulb, state), BulbsErrorAction.create(this, bulb));
		} else {
			device.disconnect();
			bulbDevice.removeDevice(bulb);
			bulb.connected = false;
			sortBulbs(bulbs);
			notifyBulbsChanged();
		}
	}

	void onSwitchFailed(Bulb bulb, Throwable error) {
		// Disconnects before unregistering, so no device removed from bulbDevice keeps a live
		// connection.
		bulb.connected = false;
		sortBulbs(bulbs);
		notifyBulbsChanged();
		BulbDevice failedDevice = bulbDevice.getDevice(bulb);
		if (failedDevice != null) {
			failedDevice.disconnect();
		}
		bulbDevice.removeDevice(bulb);
		EventLogger.logError(TAG, error);
	}

	private void resetBulbs(boolean silent) {
		// Always marks every shown bulb disconnected; silent also unregisters each device object,
		// without calling disconnect on it.
		for (Bulb item : bulbs) {
			item.connected = false;
			if (silent) {
				bulbDevice.removeDevice(item);
			}

		}
		notifyBulbsChanged();
	}

	private void showRefreshing() {
		// Both refresh helpers check first, so repeated calls from overlapping scans stay
		// harmless.
		if (!bulbsSwipeRefreshLayout.isRefreshing()) {
			bulbsSwipeRefreshLayout.setRefreshing(true);
		}
	}

	final void hideRefreshing() {
		if (bulbsSwipeRefreshLayout.isRefreshing()) {
			bulbsSwipeRefreshLayout.setRefreshing(false);
		}
	}

	/**
	 * Any device of another class for this bulb, such as a RemoteBulbDevice, is replaced by a
	 * WifiController. putDevice always runs, so a newly built controller is registered too.
	 */
	private void connectWifiBulb(Bulb bulb) {
		BulbDevice device = bulbDevice.getDevice(bulb);
		if (device == null) {
			device = new WifiController(bulb);
		} else if (!(device instanceof WifiController)) {
			bulbDevice.removeDevice(bulb);
			device = new WifiController(bulb);
		}
		bulbDevice.putDevice(bulb, device);
		// An already connected controller only marks the bulb and resorts the Wi-Fi list if it is
		// shown; otherwise listening starts and later WifiBulbConnectionRxEvent events report the
		// outcome.
		if (device.isConnected()) {
			bulb.connected = true;
			if (isStateOne()) {
				sortBulbs(wifiBulbs);
				notifyBulbsChanged();
			}
		} else {
			device.setListening(true, null);
		}
	}

	/**
	 * A connected device of another kind wins and no remote device is installed; a disconnected
	 * one is replaced. Each listener callback returns early once the fragment is detached, and
	 * adapter updates are posted through the RecyclerView so they run on the UI thread.
	 */
	private void connectRemoteBulb(final Bulb bulb) {
		BulbDevice device = bulbDevice.getDevice(bulb);
		if (device == null) {
			device = new RemoteBulbDevice(bulb);
		} else if (!(device instanceof RemoteBulbDevice)) {
			if (device.isConnected()) {
				return;
			}
			bulbDevice.removeDevice(bulb);
			device = new RemoteBulbDevice(bulb);
		}
		bulbDevice.putDevice(bulb, device);
		final BulbDevice remoteDevice = device;
		device.setListening(true, new ConnectionListenerAdapter() {

			@Override
			public void onConnected(Bulb b) {
				if (!isAdded()) {
					return;
				}
				if (isStateOne()) {
					sortBulbs(wifiBulbs);
					bulbsRecyclerView.post(() -> notifyBulbsChanged());
				}
				// On connect the bulb's clock is queried; the reply is not read here.
				RxUtils.subscribe(remoteDevice.queryClock());
			}

			@Override
			public void onDisconnected(Bulb b) {
				if (!isAdded()) {
					return;
				}
				super.onDisconnected(b);
				if (isStateOne()) {
					sortBulbs(wifiBulbs);
					bulbsRecyclerView.post(() -> notifyBulbsChanged());
				}
			}

			@Override
			public void onData(Bulb b, byte[] packet) {
				if (!isAdded()) {
					return;
				}
				Log.d(BulbsFragment.TAG, "onInputData remote");
				// The first packet byte is read unsigned; only command 0x81 is parsed as a status,
				// which replaces the info of the bulb passed to connectRemoteBulb, is posted as a
				// BulbEvent, and is followed by setting the bulb clock to the current time.
				int command = ByteUtils.toUnsigned(packet[0]);
				if (command == 0x81) {
					BulbInfo info = BulbProtocol.parseStatus(packet);
					bulb.info = info;
					org.greenrobot.eventbus.EventBus.getDefault().post(new BulbEvent(bulb));
					if (isStateOne()) {
						bulbsRecyclerView.post(() -> notifyBulbsChanged());
					}
					RxUtils.subscribe(remoteDevice.setClock(Calendar
							.getInstance()));
				}
			}

		});

	}

	private void startWifiMode() {
		// Type 1 is the value onWifiBulbFound keeps for Wi-Fi bulbs and type 0 the one addBulb
		// gives BLE bulbs.
		loadBulbs(1);
	}

	private void startBluetoothMode() {
		loadBulbs(0);
	}

	private void loadBulbs(int type) {
		// Clears the shown list first, so bulbs must already point at the list of the mode being
		// loaded. The DBFlow query selects saved rows of that type asynchronously and hands them
		// to onSavedBulbsLoaded.
		bulbs.clear();
		com.raizlabs.android.dbflow.sql.language.SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
				.from(Bulb.class)
				.where(new com.raizlabs.android.dbflow.sql.language.SQLOperator[] { BulbAdapter.TYPE.eq(Integer.valueOf(type)) })
				.async()
				.queryListResultCallback(SavedBulbsCallback.create(this)).execute();

	}

	void onSavedBulbsLoaded(QueryTransaction transaction, List result) {
		// A callback arriving after detach is ignored. Whether saved rows exist or not, a refresh
		// without clearing follows, so the scan runs over the saved bulbs.
		if (isAdded()) {
			if (result.isEmpty()) {
				showEmptyView(false);
			} else {
				bulbs.addAll(result);
				notifyBulbsChanged();
				hideEmptyViews();
			}
			refreshBulbs(false);
		}
	}

	@OnClick
	protected void onWifiButtonClicked() {
		// Does nothing if Wi-Fi is already selected. The protocol is saved before reloadBulbs and
		// updateModeButtons so both read the new mode; the posted ModeEvent carries this class
		// name, so onSourceModeChanged here skips it.
		if (Prefs.getProtocol(getActivity()) != 1) {
			unsubscribeScan();
			trackEvent("click", "button", "WiFi button");
			Prefs.setProtocol(getActivity(), 1);
			reloadBulbs();
			updateModeButtons();
			org.greenrobot.eventbus.EventBus.getDefault().post(
					new ModeEvent(BulbsFragment.class.getSimpleName(), true));
			// Saved Wi-Fi bulbs load only when the list is empty, so switching back keeps the list
			// from earlier in the session.
			if (isConnectedToLedNet()) {
				showBulbFound();
			} else if (bulbs.size() == 0) {
				startWifiMode();
			}
		}
	}

	@OnClick
	protected void onBluetoothButtonClicked() {
		if (Prefs.getProtocol(getActivity()) != 0) {

			trackEvent("click", "button", "Bluetooth button");
			Prefs.setProtocol(getActivity(), 0);
			reloadBulbs();
			updateModeButtons();
			org.greenrobot.eventbus.EventBus.getDefault().post(
					new ModeEvent(BulbsFragment.class.getSimpleName(), true));
			// Same order as the Wi-Fi button; the BLE list loads from the database only when it is
			// empty.
			if (bluetoothBulbs.size() == 0) {
				startBluetoothMode();
			}
		}
	}

	private void startRemoteScan() {
		Log.d(TAG, "Start scan remote");
		// Without a user token the cloud step is skipped and the local Wi-Fi scan starts directly.
		String token = Prefs.AccountStore.getUserToken(getActivity());
		if (TextUtils.isEmpty(token)) {
			Log.d(TAG, "Empty token");
			scanWifiBulbs();
		} else {
			showRefreshing();
			stubCounter = bulbs.size();
			// The request runs on the io scheduler and its result arrives on the main thread;
			// applyRemoteBulbs and onRemoteScanError both end in scanWifiBulbs, so the local scan
			// follows either way.
			remoteApi.getBulbs()
					.subscribeOn(rx.schedulers.Schedulers.io())
					.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
					.subscribe(BulbsResponseConsumer.create(this),
							BulbsLoadErrorHandler.create(this));
		}
	}

	void applyRemoteBulbs(BulbsResponse response) {
		if (!isAdded()) {
			return;
		}
		// Wi-Fi mode is off while the cloud list is applied and scanWifiBulbs sets it again.
		adapter.setWifiMode(false);
		if (response.bulbs == null) {
			scanWifiBulbs();
		} else {
			for (RemoteBulb remoteBulb : response.bulbs) {
				// Only cloud entries with status "enabled" and online "yes" count, matched to
				// listed bulbs by Bulb.equals on the converted entry; cloud bulbs that are not
				// already listed are skipped.
				if ("enabled".equals(remoteBulb.status)
						&& "yes".equals(remoteBulb.online)) {
					showAllOnOff();
					int index = bulbs.indexOf(remoteBulb.convert());
					if (index > -1) {
						Bulb bulb = bulbs.get(index);
						bulb.remoteId = remoteBulb.id;
						matchRemoteBulb(bulb);
					}
				}
			}
			scanWifiBulbs();
		}
	}

	private void matchRemoteBulb(Bulb bulb) {
		// Looks up saved rows with the same MAC on a background transaction; onSavedMatchLoaded
		// merges the first of them.
		com.raizlabs.android.dbflow.sql.language.SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
				.from(Bulb.class)
				.where(new com.raizlabs.android.dbflow.sql.language.SQLOperator[] { BulbAdapter.MAC.eq(bulb.mac) })
				.async()
				.queryListResultCallback(BulbsTransactionCallback.create(this, bulb)).execute();
	}

	void onSavedMatchLoaded(Bulb bulb, QueryTransaction transaction, List result) {
		if (isAdded()) {
			// Saved name and IP replace the bulb's values only when non-empty, so an empty stored
			// field never wipes a known one.
			if (!result.isEmpty()) {
				Bulb saved = (Bulb) result.get(0);
				if (!TextUtils.isEmpty(saved.name)) {
					bulb.name = saved.name;
				}
				if (!TextUtils.isEmpty(saved.ip)) {
					bulb.ip = saved.ip;
				}
			}
			if (bulb.dateSaved <= 0) {
				bulb.dateSaved = System.currentTimeMillis();
			}
			// Saved synchronously here, unlike the async saves elsewhere; a bulb still without a
			// name gets only a placeholder sessionKey, and every matched bulb is pinned and
			// connected through the cloud.
			bulb.save();
			if (TextUtils.isEmpty(bulb.name)) {
				bulb.sessionKey = getString(R.string.bulbs_stub_item, ++stubCounter);
			}
			bulb.pinned = true;
			connectRemoteBulb(bulb);
			hideEmptyViews();
		}
	}

	static void disconnect(BulbDevice device) {
		device.disconnect();
	}

	void onRemoteScanError(Throwable e) {
		Log.e(TAG, "Error: " + e.toString());
		scanWifiBulbs();
	}

	void onBluetoothScanError(Throwable e) {
		// Clearing the flag makes a later adapter state 1 show the disconnected dialog instead of
		// enabling Bluetooth again.
		enableBluetoothPending = false;
		unsubscribeScan();
		EventLogger.logError(TAG, e);
	}

	final void onWifiScanStopped() {
		enableBluetoothPending = false;
		unsubscribeScan();
	}

	private void scanWifiBulbs() {
		Log.d(TAG, "Start scan wifi");
		if (!isAdded()) {
			return;
		}
		// With location services off the scan waits; the location helper's onNoLocation callback
		// restarts it.
		if (!isLocationEnabled()) {
			bluetoothScanner.start(getActivity());
			return;
		}
		stubCounter = bulbs.size();
		showRefreshing();
		// The stop timer fires after 5000 ms, or 10000 ms while wifiConfiguring is set, since
		// (true ? 2 : 1) * 5000 is 10000.
		handler.postDelayed(BulbsStopRunnable.create(this), (wifiConfiguring ? 2 : 1) * 5000);
		adapter.setWifiMode(true);
		Log.d(TAG, "LocalBulbs clear");
		// Emptied before the scan starts, so it holds only bulbs found by this scan.
		foundWifiBulbs.clear();
		Log.d("BulbTagSdw", "start scan wifi in bulb");
		deviceManager.startScan(BulbDeviceEvents.create(this), 0);
	}

	final void startBluetoothScan() {
		if (!isLocationEnabled()) {
			bluetoothScanner.start(getActivity());
			return;
		}
		// RefreshTask runs after 15 s; restartScan and onStop remove it through
		// handler.removeCallbacksAndMessages.
		handler.postDelayed(RefreshTask.create(this), 15000L);
		adapter.setWifiMode(false);
		showRefreshing();
		List<Bulb> scannedBulbs = new ArrayList<>();
		enableBluetoothPending = true;
		stubCounter = bulbs.size();
		// Bulbs whose device is already connected are marked and sorted to the top before any scan
		// result arrives.
		for (Bulb bulb : bulbs) {
			BulbDevice device = bulbDevice.getDevice(bulb);
			if (device != null && device.isConnected()) {
				bulb.connected = true;
			}
		}
		sortBulbs(bulbs);
		notifyBulbsChanged();
		// Scan stops after 30 seconds; each device is reported once
		Observable<Bulb> scan = rxBleClient
				.scanBleDevices(BulbPacketCodec.SERVICE_UUIDS)
				.takeUntil(Observable.timer(30000L, TimeUnit.MILLISECONDS))
				.map(ScanResultMapper.getInstance())
				.filter(BulbMatchMapper.create(scannedBulbs));
		// scannedBulbs is handed both to the filter and to the doOnNext collector, so the two
		// share one list for this scan only.
		scanSubscription = scan.doOnNext(BulbCollector.create(scannedBulbs))
				.subscribe(BulbSelectConsumer.create(this), ErrorConsumer.create(this), ReloadAction.create(this));

	}

	void onScanTimedOut() {
		hideRefreshing();
		// Stops the spinner and, when the fragment is still attached and nothing was found, shows
		// the local empty message.
		if (isAdded() && bulbs.isEmpty()) {
			showEmptyView(false);
		}
	}

	static Bulb bulbOf(com.polidea.rxandroidble.RxBleScanResult scanResult) {
		// Only the MAC is known from a scan result; every other Bulb field keeps its default until
		// addBulb loads a saved row.
		return new Bulb(scanResult.getBleDevice().getMacAddress());
	}

	static Boolean isUnseen(List scannedBulbs, Bulb bulb) {
		// True when no equal bulb (by Bulb.equals) is in the list yet.
		return !scannedBulbs.contains(bulb);
	}

	private boolean isLocationEnabled() {
		boolean enabled;

		// From API 19 the LOCATION_MODE setting decides, and a missing setting counts as off;
		// below it, any non-empty list of allowed providers counts as on.
		if (Build.VERSION.SDK_INT >= 19) {
			try {
				int mode = Settings.Secure
						.getInt(getActivity().getContentResolver(),
								Settings.Secure.LOCATION_MODE);
				enabled = (mode != Settings.Secure.LOCATION_MODE_OFF);
			} catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();
				enabled = false;
			}
		} else {
			String locationProviders = Settings.Secure.getString(
					getActivity().getContentResolver(),
					Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
			enabled = !TextUtils.isEmpty(locationProviders);
		}

		return enabled;
	}

	void addBulb(Bulb bulb) {
		// A listed equal bulb is reused, so the adapter and bulbDevice keep one instance per bulb;
		// a saved row, if present, is then loaded over it.
		int index = bulbs.indexOf(bulb);
		if (index > -1) {
			bulb = bulbs.get(index);
		}
		if (bulb.exists()) {
			bulb.load();
		}
		bulb.pinned = true;
		// Type 0 marks the bulb as BLE. An unnamed bulb gets the next placeholder as both name and
		// sessionKey: with stubCounter at 2 it becomes 3, and the string bulbs_stub_item is
		// formatted with 3.
		bulb.type = 0;
		if (TextUtils.isEmpty(bulb.name)) {
			stubCounter++;
			bulb.sessionKey = getString(R.string.bulbs_stub_item, stubCounter);
			bulb.name = bulb.sessionKey;
		}
		if (bulb.dateSaved <= 0) {
			bulb.dateSaved = System.currentTimeMillis();
		}
		bulb.async().save();
		// Connected and on are set right after the save is queued, before the device has reported
		// anything.
		bulb.connected = true;
		bulb.info.on = true;
		if (index == -1) {
			bulbs.add(bulb);
		}
		showAllOnOff();
		sortBulbs(bulbs);
		notifyBulbsChanged();
		if (bulbs.size() > 0) {
			hideEmptyViews();
		}
		// Returns early without a device when the limit of concurrent devices is reached.
		ensureDeviceConnected(bulb);
	}

	private void ensureDeviceConnected(Bulb bulb) {
		// When no device exists and deviceCount() is already at getSdkLevel(), nothing is created:
		// with a limit of 4 and 4 registered, a fifth bulb is listed without a device.
		BulbDevice device = bulbDevice.getDevice(bulb);
		if (device == null) {
			if (bulbDevice.deviceCount() >= Compat.ApiLevel.getSdkLevel()) {
				return;
			}
			device = new BleBulbDevice(bulb);
			bulbDevice.putDevice(bulb, device);
		}
		if (!device.isConnected()) {
			device.setListening(false, null);
		}
	}

	/**
	 * Synchronized on the fragment, so two scan callbacks cannot merge the same bulb at once.
	 */
	final synchronized void onWifiBulbFound(Bulb bulb) {
		if (!isAdded()) {
			return;
		}
		showAllOnOff();
		Log.d(TAG, "Found bulb wifi: " + bulb.mac);
		int index = bulbs.indexOf(bulb);
		// A listed entry with the same identity but a type other than 1, such as a BLE record of
		// the bulb, is removed with its device, so the Wi-Fi version replaces it.
		if (index > -1) {
			Bulb oldBulb = bulbs.get(index);
			if (oldBulb.type != 1) {
				bulbs.remove(index);
				bulbDevice.removeDevice(bulb);
			}
		}
		if (!foundWifiBulbs.contains(bulb)) {
			foundWifiBulbs.add(bulb);
		}
		// The alias uses stubCounter before incrementing it: with counter 2, an unnamed bulb gets
		// the string formatted with 2 and the counter becomes 3.
		String alias = getString(R.string.bulbs_stub_item, stubCounter);
		if (TextUtils.isEmpty(bulb.name)) {
			bulb.sessionKey = alias;
			bulb.name = alias;
			stubCounter++;
		}
		int finalIndex = bulbs.indexOf(bulb);
		// A bulb already in the list is reused and pinned, and no database work is done for it.
		if (finalIndex > -1) {
			bulb = bulbs.get(finalIndex);
			bulb.pinned = true;
		} else {
			if (bulb.exists()) {
				// IP and type come from the scan and are kept across load(), which would overwrite
				// them with stored values.
				String ip = bulb.ip;
				int type = bulb.type;
				try {
					bulb.load();
				} catch (Exception e) {
					EventLogger.logError(TAG, e);
					// Any database failure is logged and the bulb is dropped for this scan: it is
					// not listed, uploaded or connected.
					return;
				}
				bulb.ip = ip;
				bulb.type = type;
				if (TextUtils.isEmpty(bulb.name)) {
					bulb.name = alias;
				}
				if (bulb.dateSaved <= 0) {
					bulb.dateSaved = System.currentTimeMillis();
				}
				try {
					bulb.update();
				} catch (Exception e) {
					EventLogger.logError(TAG, e);
					return;
				}
				Log.d(TAG, "Bulb exists update");
			} else {
				Log.d(TAG, "Bulb else save");
				if (bulb.dateSaved <= 0) {
					bulb.dateSaved = System.currentTimeMillis();
				}
				try {
					bulb.save();
				} catch (Exception e) {
					EventLogger.logError(TAG, e);
					return;
				}
			}
			bulbs.add(bulb);
			notifyBulbsChanged();
			hideEmptyViews();
		}
		// Reached both for new and for already listed bulbs, so every scan report uploads and
		// connects again.
		uploadBulb(bulb);
		connectWifiBulb(bulb);
	}

	private void uploadBulb(final Bulb bulb) {
		// Only with a logged-in account is the bulb sent to the cloud, as a single entry with
		// status "enabled"; the request runs on io.
		if (Prefs.AccountStore.isLoggedIn(getContext())) {
			RemoteBulb remote = new RemoteBulb(bulb);
			remote.status = "enabled";
			remoteApi
					.sendBulbs(Collections.singletonList(remote))
					.doOnNext(CommandResponseAction.create(this))
					.doOnError(CommandErrorAction.create(this))
					.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
					.subscribeOn(rx.schedulers.Schedulers.io())
					.subscribe(StaticResponseAction.getInstance(), ErrorHandlerAction.create(this));

		}
	}

	final void onWifiScanFinished() {
		if (!isAdded()) {
			return;
		}
		// Runs from the scan stop timer. Ending configuration posts
		// ConfiguringDialogRxEvent(false) so the configuring dialog closes.
		deviceManager.stopScan();
		hideRefreshing();
		if (wifiConfiguring) {
			wifiConfiguring = false;
			rxBus.post(new ConfiguringDialogRxEvent(false));
		}
		if (bulbs.isEmpty()) {
			showEmptyView(false);
		} else if (hasConnectingBulbs()) {
			sortBulbs(bulbs);
			notifyBulbsChanged();
		}
	}

	/**
	 * Also repairs state: every bulb not marked connected is rechecked against its device, marked
	 * if now connected, and otherwise loses its device object. Returns true if at least one bulb
	 * changed to connected.
	 */
	private boolean hasConnectingBulbs() {
		boolean result = false;
		for (Bulb item : bulbs) {
			if (!item.connected) {
				BulbDevice device = bulbDevice.getDevice(item);
				item.connected = device != null && device.isConnected();
				if (!item.connected) {
					bulbDevice.removeDevice(item);
				}
				result = result || item.connected;
			}
		}
		return result;
	}

	public void stopScanning() {
		hideRefreshing();
		deviceManager.stopScan();
		unsubscribeScan();
		// Nulled after unsubscribing, so unsubscribeScan has nothing to act on until a new scan
		// starts.
		scanSubscription = null;
	}

	private void unsubscribeScan() {
		if (scanSubscription != null && !scanSubscription.isUnsubscribed()) {
			scanSubscription.unsubscribe();
		}
	}

	private void restartScan() {
		// Clears every pending timer first, so a stop timer from the previous scan cannot end the
		// new one early.
		handler.removeCallbacksAndMessages(null);
		if (isStateZero()) {
			if (bluetoothAdapter.isEnabled()) {
				startBluetoothScan();
			} else {
				// With the adapter off it is only enabled; onBluetoothStateChanged starts the scan
				// when it later reports state 0.
				bluetoothAdapter.enable();
			}
		} else if (isStateOne()) {
			// The Wi-Fi path asks the cloud first and then scans locally; states other than
			// isStateZero() and isStateOne() start no scan.
			startRemoteScan();
		}
	}

	private void clearBulbs() {
		Log.d(TAG, "Clean bulbs");
		// Disconnects every device before clearing the registry, so no connection is left without
		// an owner.
		bulbDevice.disconnectAll();
		bulbDevice.clearDevices();
		bulbs.clear();
		notifyBulbsChanged();
		hideAllOnOff();
	}

	// Connected bulbs first, then newest first, then by name
	private void sortBulbs(List<Bulb> bulbs) {
		// Sorts the list in place, so the adapter must be notified afterwards, as every caller
		// does.
		Collections.sort(bulbs, BulbComparator.getInstance());
	}

	/**
	 * Result -1 puts first before second. Example: both connected, dateSaved 100 and 200, gives 1,
	 * so the newer bulb leads; with equal dates, names "Desk" and "Lamp" compare by
	 * String.compareTo, a named bulb precedes an unnamed one, and two unnamed ones give 0.
	 */
	static int compareBulbs(Bulb first, Bulb second) {
		int result = -1;
		if (!first.connected || second.connected) {
			if (!first.connected && second.connected) {
				result = 1;
			} else if (first.dateSaved <= second.dateSaved) {
				if (first.dateSaved < second.dateSaved) {
					result = 1;
				} else if (TextUtils.isEmpty(first.name) && TextUtils.isEmpty(second.name)) {
					result = 0;
				} else if (TextUtils.isEmpty(first.name) || !TextUtils.isEmpty(second.name)) {
					result = TextUtils.isEmpty(first.name) && !TextUtils.isEmpty(second.name)
							? 1
							: first.name.compareTo(second.name);
				}
			}
		}
		return result;
	}

	protected void applyThemeColors() {
		// Only modes 0 and 1 set colors; any other mode keeps the current ones. getView() must be
		// non-null, which holds after onCreateView.
		if (DialogTheme.getMode() == 0) {
			getView().setBackgroundResource(R.color.dayBackground);
			for (ImageView img : shadowViews) {
				img.setBackgroundResource(R.drawable.shadow_white);
			}
			toolbar.setBackgroundResource(R.color.dayItemBackground);
			bluetoothButton.setTextColor(ContextCompat
					.getColorStateList(getActivity(), R.color.selector_button_day));
			wifiButton.setTextColor(ContextCompat
					.getColorStateList(getActivity(), R.color.selector_button_day));

			noBulbsRemoteTextView.setTextColor(ContextCompat
					.getColor(getActivity(), R.color.dayTextColor));
			noBulbsLocalTextView.setTextColor(ContextCompat
					.getColor(getActivity(), R.color.dayTextColor));
			signInRemoteButton.setTextColor(ContextCompat
					.getColorStateList(getActivity(), R.color.selector_button_day));
			registerRemoteButton.setTextColor(ContextCompat
					.getColorStateList(getActivity(), R.color.selector_button_day));

			allBulbsOnImageView.setImageResource(R.drawable.onallbulbs_white);
			allBulbsOffImageView.setImageResource(R.drawable.offallbulbs_white);

			allBulbsOnButton.setTextColor(ContextCompat
					.getColor(getActivity(), R.color.dayTextColor));
			allBulbsOffButton.setTextColor(ContextCompat
					.getColor(getActivity(), R.color.dayTextColor));

			bulbsSwipeRefreshLayout
					.setProgressBackgroundColorSchemeColor(ContextCompat
							.getColor(getActivity(), R.color.dayItemBackground));
			bulbsSwipeRefreshLayout.setColorSchemeColors(ContextCompat
					.getColor(getActivity(), R.color.selector_button_day));

		}
		if (DialogTheme.getMode() == 1) {
			getView().setBackgroundResource(R.color.nightBackground);
			for (ImageView img : shadowViews) {
				img.setBackgroundResource(R.drawable.shadow_dark);
			}
			toolbar.setBackgroundResource(R.color.nightItemBackground);

			bluetoothButton.setTextColor(ContextCompat
					.getColorStateList(getActivity(), R.color.selector_button_night));
			wifiButton.setTextColor(ContextCompat
					.getColorStateList(getActivity(), R.color.selector_button_night));

			noBulbsRemoteTextView.setTextColor(ContextCompat
					.getColor(getActivity(), R.color.nightTextColor));
			noBulbsLocalTextView.setTextColor(ContextCompat
					.getColor(getActivity(), R.color.nightTextColor));
			signInRemoteButton.setTextColor(ContextCompat
					.getColorStateList(getActivity(), R.color.selector_button_night));
			registerRemoteButton.setTextColor(ContextCompat
					.getColorStateList(getActivity(), R.color.selector_button_night));

			allBulbsOnImageView.setImageResource(R.drawable.onallbulbs);
			allBulbsOffImageView.setImageResource(R.drawable.offallbulbs);

			allBulbsOnButton.setTextColor(ContextCompat
					.getColor(getActivity(), R.color.nightTextColor));
			allBulbsOffButton.setTextColor(ContextCompat
					.getColor(getActivity(), R.color.nightTextColor));

			bulbsSwipeRefreshLayout
					.setProgressBackgroundColorSchemeColor(ContextCompat
							.getColor(getActivity(), R.color.nightItemBackground));
			bulbsSwipeRefreshLayout.setColorSchemeColors(ContextCompat
					.getColor(getActivity(), R.color.selector_button_night));

		}
		// Rebinds the list so rows redraw with the new theme colors.
		notifyBulbsChanged();
	}

	private boolean isConnectedToLedNet() {
		boolean result = false;
		WifiInfo info = wifiManager.getConnectionInfo();
		if (info != null) {
			String ssid = info.getSSID();
			// On such a network oldNetworkId becomes -1 and newNetworkId the current one, so after
			// configuration that network is removed and none is re-enabled.
			if (ssid.contains("LEDnet")) {
				oldNetworkId = -1;
				newNetworkId = info.getNetworkId();
				result = true;
			}
		}
		return result;
	}

	@Override
	public void onBulbClicked(final Bulb bulb) {
		// Taps are ignored unless resumed is set, which keeps dialogs from opening while the
		// screen is not active.
		if (!resumed) {
			return;
		}
		// The first click ever is logged once, guarded by a saved preference.
		if (!Prefs.isBulbClicked(getActivity())) {
			EventLogger.logEvent("BulbFirstClicked");
			Prefs.setBulbClicked(getActivity(), true);
		}
		// An unnamed bulb is named first; an unpinned one offers the setup choice; a pinned, named
		// bulb opens the control screen.
		if (TextUtils.isEmpty(bulb.name)) {
			trackEvent("click", "button", "Add bulb");
			showRenameDialog(bulb);

		} else if (!bulb.pinned) {
			trackEventOnScreen("view", "screen", "Connect To Router PopUp", "");
			showSetupDialog(bulb);
		} else {
			trackEvent("click", "menu", "Connect to Bulb");
			openControl(bulb);
		}
	}

	@Override
	public void onBulbSwitchClicked(Bulb bulb) {
		trackEvent("click", "button", "ON/OFF bulb button");
		// Type 0 goes through the BLE connect-and-toggle path. Other types send queryHistory when
		// the bulb is on and queryDetails when it is off, and nothing when no device is
		// registered.
		if (bulb.type == 0) {
			connectBluetoothBulb(bulb);
		} else {
			Observable<byte[]> observable = null;
			boolean state = bulb.info.on;
			BulbDevice device = bulbDevice.getDevice(bulb);
			if (device != null) {
				if (state) {
					observable = device.queryHistory();
				} else {
					observable = device.queryDetails();
				}
			}
			if (observable != null) {
				// The old state is passed on; onBulbToggled stores !state, so on=true becomes off
				// after the answer.
				observable.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(BulbBytesAction.create(this, bulb, state), BulbErrorAction.create(this, bulb));

			}
		}
	}

	@Subscribe
	public void onEvent(RefreshBulbsEvent event) {
		refreshBulbs(true);
	}

	@Subscribe
	public void onBluetoothScanEvent(BluetoothScanEvent event) {
		if (!event.isStartScan()) {
			unsubscribeScan();
		}
	}

	@Subscribe
	public void onBluetoothBulbStateEvent(BluetoothBulbStateEvent event) {
		int index = bulbs.indexOf(event.bulb);
		if (index >= 0) {
			Bulb bulb = bulbs.get(index);
			byte[] data = event.data;
			// State packets are framed by 0x66 ... 0x99
			if (data[0] == 102 && data[data.length - 1] == -103) {
				bulb.info = BulbPacketCodec.parseState(data);
				org.greenrobot.eventbus.EventBus.getDefault().post(new BulbEvent(bulb));
				if (isStateZero()) {
					bulbsRecyclerView.post(BulbsUpdateRunnable.create(this));
				}
			}
		}
	}

	@OnClick
	protected void onAddButtonClicked(ImageButton button) {
		// The popup takes the dark or light theme from the dialog mode and its menu from the
		// protocol: 0 shows the Bluetooth menu, any other value the Wi-Fi one.
		ContextThemeWrapper themedContext = DialogTheme.getMode() == 1
				? new ContextThemeWrapper(getActivity(), R.style.PopupThemeDark)
				: new ContextThemeWrapper(getActivity(), R.style.PopupThemeLight);
		PopupMenu popup = new PopupMenu(themedContext, button);
		if (Prefs.getProtocol(getActivity()) == 0) {
			popup.getMenuInflater().inflate(R.menu.menu_bluetooth, popup.getMenu());
		} else {
			popup.getMenuInflater().inflate(R.menu.menu_wifi, popup.getMenu());
		}
		popup.setOnMenuItemClickListener(MenuItemClickListener.create(this, popup));
		popup.show();
	}

	boolean onAddItemChosen(PopupMenu popup, MenuItem item) {
		// add_group requires the host activity to implement AddGroupListener; every item is
		// consumed and the popup dismissed.
		if (item.getItemId() == R.id.add_wifi) {
			openWifiSetup();
		} else if (item.getItemId() == R.id.add_group) {
			((AddGroupListener) getActivity()).addGroup();
		}
		popup.dismiss();
		return true;
	}

	private void openControl(Bulb... bulbs) {
		Log.d(TAG, "Switch to control");
		// Clears every connect flag and retry slot, so connection events arriving later fall to
		// the plain branch of onBluetoothConnectionEvent and no timeout toast fires.
		unsubscribeScan();
		scanning = false;
		connectingBle = false;
		connectRetries = -1;
		if (retryCounts != null) {
			Arrays.fill(retryCounts, -1);
		}
		Intent intent = new Intent(getActivity(), ControlActivity.class)
				.putExtra("bulbs", new ArrayList(Arrays.asList(bulbs)));
		startActivity(intent);
	}

	private void showAllOnOff() {
		if (allOnOffContainer.getVisibility() != View.VISIBLE) {
			allOnOffContainer.setVisibility(View.VISIBLE);
		}
	}

	private void hideAllOnOff() {
		if (allOnOffContainer.getVisibility() != View.GONE) {
			allOnOffContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBulbSettingsClicked(Bulb bulb) {
		// Non-BLE bulbs open the settings screen; BLE bulbs, type 0, get the edit dialog instead.
		if (bulb.type != 0) {
			trackEvent("click", "button", "Settings Button");
			showFragment(BulbSettingsFragment.newInstance(bulb));
		} else {
			trackEvent("click", "button", "Edit bulb button");
			showEditDialog(bulb);
		}
	}

	final void syncRemoteBulbs() {
		showWaitDialog();
		// Sends the whole shown list, each bulb mapped to a cloud entry, while the wait dialog is
		// shown; onCloudListSaved refreshes afterwards.
		remoteApi.sendBulbs(
				com.annimon.stream.Stream.of(bulbs).map(BulbKeyFunction.getInstance())
						.toList())
				.doOnNext(ConnectResponseAction.create(this))
				.doOnError(ConnectErrorAction.create(this))
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribeOn(rx.schedulers.Schedulers.io()).subscribe(
						CommandSuccessAction.create(this),
						FailureAction.create(this));
	}

	final void disableRemoteBulb(Bulb bulb) {
		showWaitDialog();
		List<RemoteBulb> remoteBulbs = new ArrayList<>();
		// The cloud receives the full list with only this bulb "disabled": deleting the second of
		// three bulbs sends enabled, disabled, enabled.
		for (int i = 0; i < bulbs.size(); i++) {
			Bulb item = bulbs.get(i);
			RemoteBulb remote = new RemoteBulb(item);
			if (item.equals(bulb)) {
				remote.status = "disabled";
			} else {
				remote.status = "enabled";
			}
			remoteBulbs.add(remote);
		}
		remoteApi.sendBulbs(remoteBulbs)
				.doOnError(DeleteErrorAction.create(this))
				.doOnNext(ResponseAction.create(this))
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribeOn(rx.schedulers.Schedulers.io())
				.subscribe(BulbResponseAction.create(this, bulb), LoadErrorAction.create(this));
	}

	/** The wait dialog closes on every answer and error of the cloud list uploads. */
	void onUploadAnswered(CommandResponse response) {
		hideWaitDialog();
	}

	void onUploadFailed(Throwable error) {
		hideWaitDialog();
	}

	static void onUploadDone(CommandResponse response) {
	}

	static RemoteBulb toRemoteBulb(Bulb bulb) {
		return new RemoteBulb(bulb);
	}

	void onCloudListSaved(CommandResponse response) {
		refreshBulbs(false);
	}

	void onBulbDisabled(Bulb bulb, CommandResponse response) {
		// remove returns false if the bulb is already gone, for example after onBulbDeleted, so
		// the device is unregistered and the adapter notified only once.
		if (bulbs.remove(bulb)) {
			bulbDevice.removeDevice(bulb);
			notifyBulbsChanged();
		}
	}

	private void showEmptyView(boolean remote) {
		// The remote empty view and the local one are shown alternately; the local text depends on
		// the protocol, 1 for Wi-Fi and anything else for Bluetooth.
		if (remote) {
			noBulbsLocalViewGroup.setVisibility(View.INVISIBLE);
			noBulbsRemoteViewGroup.setVisibility(View.VISIBLE);

		} else {
			if (Prefs.getProtocol(getActivity()) == 1) {
				noBulbsLocalTextView.setText(R.string.bulbs_empty_wifi);
			} else {
				noBulbsLocalTextView.setText(R.string.bulbs_empty_bluetooth);
			}
			noBulbsLocalViewGroup.setVisibility(View.VISIBLE);
			noBulbsRemoteViewGroup.setVisibility(View.INVISIBLE);
		}
	}

	final void hideEmptyViews() {
		noBulbsLocalViewGroup.setVisibility(View.INVISIBLE);
		noBulbsRemoteViewGroup.setVisibility(View.INVISIBLE);
	}

	void showError(Throwable error) {
		Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT)
				.show();
	}

	private void reloadBulbs() {
		// Only re-points bulbs at the list of the current mode; nothing is loaded from the
		// database here.
		if (isStateOne()) {
			bulbs = wifiBulbs;
		} else {
			bulbs = bluetoothBulbs;
		}
		if (bulbs.size() > 0) {
			hideEmptyViews();
		}
		notifyBulbsChanged();
	}

	/**
	 * The bulbs of the list now shown.
	 */
	public List<Bulb> getBulbs() {
		return bulbs;
	}

	final void notifyBulbsChanged() {
		// Falls back to the list of the current mode when bulbs is still null, so the adapter
		// never receives null from here.
		if (bulbs == null) {
			if (isStateOne()) {
				bulbs = wifiBulbs;
			} else {
				bulbs = bluetoothBulbs;
			}
		}
		adapter.setBulbs(bulbs);
		adapter.notifyDataSetChanged();
	}

	private boolean canToggleAll() {
		// True only when no all-bulbs pass, single BLE connect or refresh spinner is active.
		return !scanning && !connectingBle && !bulbsSwipeRefreshLayout.isRefreshing();
	}

	@OnClick
	protected void onPreferencesClicked() {
		showFragment(new PreferencesFragment());
	}

	@OnClick
	protected void onRemoteSignInClicked() {
		showFragment(new RemoteLoginFragment());
	}

	@OnClick
	protected void onRemoteLoginClicked() {
		showFragment(new RemoteRegisterFragment());
	}

	final void openWifiSetup() {
		// The flag and the one-shot result subscription are set before the setup screen opens, so
		// its result event is not missed.
		wifiDeviceFragmentOpen = true;
		subscribeWifiDeviceResult();
		showFragment(new WifiDeviceFragment());
	}

	final void onSetupFinished() {
		// Starts the setup scan first, then blocks the bulb-found dialog until the network is
		// rejoined.
		resetWifiSetup();
		bulbFoundPending = true;
	}

	private void resetWifiSetup() {
		networksActivityOpen = false;
		// networksActivityOpen is reset first, so openNetworks opens NetworksActivity once for
		// this setup. A list scan still running ends first, with its timers, as the setup scan
		// takes over the discovery.
		handler.removeCallbacksAndMessages(null);
		stopScanning();
		deviceManager.startSetupScan(BulbStatusListener.create(this));
	}

	final void openNetworks(Bulb bulb) {
		// Stops discovery before the networks screen opens; the configured-event subscription
		// starts only when the screen is actually opened.
		if (deviceManager != null) {
			deviceManager.stopScan();
		}
		if (!networksActivityOpen) {
			networksActivityOpen = true;
			Intent intent = new Intent(getActivity(), NetworksActivity.class)
					.putExtra("bulb", bulb);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			trackEventOnScreen("view", "screen", "Search WiFi network", "");
			startActivity(intent);
			subscribeWifiConfigured();
		}
	}

	private void showProgressDialog(String message) {
		// A dialog still showing is closed first, so only one progress dialog exists; it cannot be
		// cancelled and closes when Bluetooth reports state 0.
		dismissProgress();
		progressDialog = DialogTheme.themedBuilder(getActivity())
				.content(message).cancelable(false)
				.progress(true, 0).build();
		progressDialog.show();
	}

	private void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	final void showSetupDialog(final Bulb bulb) {
		final SetupDialog dialog = new SetupDialog(getActivity());
		// Direct opens the control screen; setup starts NetworksActivity with request code 123,
		// which onActivityResult matches to show the completed dialog on RESULT_OK.
		dialog.setListener(new SetupDialog.Callback() {
			@Override
			public void onDirect() {
				trackEventOnScreen("click", "button",
						"Direct connection Button",
						"Connect To Router PopUp");
				dialog.dismiss();
				openControl(bulb);
			}

			@Override
			public void onSetup() {
				trackEventOnScreen("click", "button", "Setup Button",
						"Connect To Router PopUp");
				dialog.dismiss();
				Intent intent = new Intent(getActivity(), NetworksActivity.class)
						.putExtra("bulb", bulb);
				trackEventOnScreen("view", "screen", "Search WiFi network",
						"");
				startActivityForResult(intent, 123);
			}
		});
		dialog.show();
	}

	private void showEditDialog(Bulb bulb) {
		// OK renames, the neutral button only closes, and the cancel button deletes the bulb.
		InputDialog dialog = new InputDialog.InputDialogBuilder(getActivity())
				.setHeaderText(R.string.bulbs_edit_dialog_title)
				.setInitialText(bulb.name)
				.setOkText(R.string.bulbs_change)
				.setOkListener(BulbInputSaveListener.create(this, bulb))
				.setNeutralText(android.R.string.cancel)
				.setNeutralListener(InputDialogDismissListener.instance())
				.setCancelText(R.string.bulbs_delete)
				.setCancelListener(BulbInputDialogListener.create(this, bulb))
				.build();
		dialog.show();
	}

	void onBulbEdited(Bulb bulb, InputDialog inputDialog) {
		String name = inputDialog.getInputText();
		inputDialog.dismiss();
		bulb.name = name;
		saveBulb(bulb);
		// Cloud sync runs only while the adapter is in Wi-Fi mode, which scanWifiBulbs sets.
		if (adapter.isWifiMode()) {
			syncRemoteBulbs();
		}
	}

	void onBulbDeleteChosen(Bulb bulb, InputDialog inputDialog) {
		// The local delete and the cloud disable run independently; onBulbDisabled checks the list
		// so a bulb already removed is not handled twice.
		inputDialog.dismiss();
		deleteBulb(bulb);
		if (adapter.isWifiMode()) {
			disableRemoteBulb(bulb);
		}
	}

	static void onDialogClosed(InputDialog inputDialog) {
		inputDialog.dismiss();
	}

	final void saveBulb(Bulb bulb) {
		// A missing save date is set first so the bulb keeps its place in the newest-first order;
		// the adapter refreshes once the async save reports back.
		if (bulb.dateSaved <= 0) {
			bulb.dateSaved = System.currentTimeMillis();
		}
		bulb.async().withListener(DbChangeListener.create(this)).save();
	}

	void onBulbSaved(Model model) {
		notifyBulbsChanged();
	}

	final void deleteBulb(Bulb bulb) {
		// The list is left alone here; onBulbDeleted removes the bulb and its device after the
		// delete completes.
		bulb.async().withListener(BulbDbChangeListener.create(this, bulb)).delete();
	}

	void onBulbDeleted(Bulb bulb, Model model) {
		bulbs.remove(bulb);
		bulbDevice.removeDevice(bulb);
		notifyBulbsChanged();
	}

	private void showRenameDialog(Bulb bulb) {
		// The naming dialog starts from the placeholder sessionKey that addBulb or onWifiBulbFound
		// assigned.
		InputDialog dialog = new InputDialog.InputDialogBuilder(getActivity())
				.setInitialText(bulb.sessionKey)
				.setHeaderText(R.string.bulbs_choose_dialog_title)
				.setOkListener(BulbInputRenameListener.create(this, bulb))
				.setCancelListener(InputDialogCancelListener.instance())
				.build();
		dialog.show();
	}

	void onBulbNamed(Bulb bulb, InputDialog inputDialog) {
		String name = inputDialog.getInputText();
		inputDialog.dismiss();
		bulb.name = name;
		if (bulb.dateSaved <= 0) {
			bulb.dateSaved = System.currentTimeMillis();
		}
		// The save runs in the background; onNamedBulbSaved continues to setup or control
		// afterwards.
		bulb.async().withListener(BulbsDbflowCallback.create(this, bulb)).save();
	}

	void onNamedBulbSaved(Bulb bulb, Model model) {
		// Scans stop before other devices are released, so a running scan cannot reconnect them.
		stopScanning();
		// Drop the connections of all other bulbs before opening this one
		com.annimon.stream.Stream.of(bulbs)
				.filter(BulbPredicate.create(bulb))
				.map(BulbMapper.create(this))
				.filter(DeviceFilter.instance())
				.forEach(BulbsDeviceCallback.getInstance());
		// Same choice as onBulbClicked after naming: unpinned bulbs get the setup dialog, pinned
		// ones open control.
		if (!bulb.pinned) {
			showSetupDialog(bulb);
		} else {
			openControl(bulb);
		}
	}

	static boolean isOtherBulb(Bulb bulb, Bulb item) {
		return !item.equals(bulb);
	}

	/**
	 * Unregisters the device and hands it back so the caller can disconnect it; the result is null
	 * when none was registered.
	 */
	BulbDevice releaseDevice(Bulb item) {
		BulbDevice device = bulbDevice.getDevice(item);
		bulbDevice.removeDevice(item);
		return device;
	}

	static boolean hasDevice(BulbDevice device) {
		return device != null;
	}

	void onBulbToggled(Bulb bulb, boolean state, byte[] packet) {
		// Receives the state held before the command, so storing !state records the flip.
		bulb.info.on = !state;
		notifyBulbsChanged();
	}

	void onBulbToggleFailed(Bulb bulb, Throwable error) {
		// Wi-Fi bulbs stay listed as disconnected; in any other state the bulb leaves the list.
		// Either way its device is disconnected and unregistered.
		if (isStateOne()) {
			bulb.connected = false;
		} else {
			bulbs.remove(bulb);
		}
		notifyBulbsChanged();
		BulbDevice failedDevice = bulbDevice.getDevice(bulb);
		if (failedDevice != null) {
			failedDevice.disconnect();
		}
		bulbDevice.removeDevice(bulb);
		EventLogger.logError(TAG, error);
	}

	@Override
	public void onBulbRenameRequested(Bulb bulb) {
		showRenameDialog(bulb);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 123 with RESULT_OK shows the completion dialog; everything else goes
		// to the base class.
		if (resultCode == Activity.RESULT_OK && requestCode == 123) {
			showWifiSetupCompleted();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void showBluetoothDisconnected() {
		// autoDismiss is off, so the dialog stays until onReconnectChosen dismisses it.
		new MaterialDialog.Builder(getActivity())
				.title(R.string.bulbs_disconnected_ble_dialog_title)
				.content(R.string.bulbs_disconnected_ble_dialog_content)
				.autoDismiss(false)
				.positiveText(R.string.bulbs_disconnected_dialog_ok)
				.onPositive(FragmentDialogActionListener.create(this))
				.show();
	}

	void onReconnectChosen(MaterialDialog dialog, DialogAction which) {
		dialog.dismiss();
		// With the adapter off a progress dialog covers the enable, and the scan starts from the
		// state-0 callback; with it on, scanning starts at once.
		if (!bluetoothAdapter.isEnabled()) {
			showProgressDialog(getString(R.string.bulbs_enabling_ble));
			bluetoothAdapter.enable();
		} else {
			startBluetoothScan();
		}
	}

	private void showBulbFound() {
		if (bulbFoundPending) {
			return;
		}
		// The dialog is built once and reused; touches outside do not close it, and only its
		// button continues.
		if (bulbFoundDialog == null) {
			bulbFoundDialog = new MaterialDialog.Builder(getActivity())
					.title(R.string.bulb_found_title)
					.autoDismiss(false)
					.canceledOnTouchOutside(false)
					.positiveText(R.string.bulb_found_button)
					.onPositive(FragmentDialogCancelListener.create(this))
					.build();
		}
		bulbFoundDialog.show();
	}

	void onBulbFoundConfirmed(MaterialDialog dialog, DialogAction which) {
		// Confirming starts the setup scan and sets bulbFoundPending, so the dialog cannot reopen
		// until the network is rejoined.
		onSetupFinished();
		dismissBulbFound();
	}

	final void dismissBulbFound() {
		if (bulbFoundDialog != null && bulbFoundDialog.isShowing()) {
			bulbFoundDialog.dismiss();
		}
	}

	private void showWifiSetupCompleted() {
		trackEventOnScreen("view", "screen", "Setup WiFi Completed", "");
		final CompletedDialog dialog = new CompletedDialog(getActivity());
		dialog.setListener(CompletedDialogListener.create(this, dialog));
		dialog.show();
	}

	void onConfirmCompleted(CompletedDialog dialog) {
		trackEventOnScreen("click", "menu", "OK Button", "Setup WiFi Completed PopUp");
		dialog.dismiss();
	}

	private void startConnectTimeout(long ms) {
		// One-shot timer delivered on the main thread; onConnectionTimeout checks the flags, so a
		// timer firing after the connect finished does nothing.
		bleTimeoutSubscription = Observable.timer(ms, TimeUnit.MILLISECONDS)
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(BulbsIdSubscriber.create(this),
						BulbsConnectErrorHandler.create(this));

	}

	void onBleTimeoutError(Throwable e) {
		hideRefreshing();
		scanning = false;
		connectingBle = false;
		Log.d(TAG, "subscribeBleConnectionTimeout() got error: " + e.toString());
	}

	void onConnectionTimeout(Long tick) {
		// A single timeout can end both the single connect and the all-bulbs pass, each with its
		// own toast.
		if (!connectingBle && !scanning) {
			return;
		}
		if (connectingBle) {
			onBleConnectionTimeout();
		}
		if (scanning) {
			onScanConnectionTimeout();
		}
	}

	private void onBleConnectionTimeout() {
		connectingBle = false;
		hideRefreshing();
		Toast.makeText(getActivity(), R.string.error_ble_connection_timeout,
				Toast.LENGTH_SHORT).show();
		cancelBleTimeout();
	}

	private void onScanConnectionTimeout() {
		scanning = false;
		hideRefreshing();
		Toast.makeText(getActivity(), R.string.error_ble_connection_timeout,
				Toast.LENGTH_SHORT).show();
		cancelBleTimeout();
	}

	private void cancelBleTimeout() {
		if (bleTimeoutSubscription != null && !bleTimeoutSubscription.isUnsubscribed()) {
			bleTimeoutSubscription.unsubscribe();
		}
	}

	private void onNetworkReconnected() {
		// The configuring-dialog wait ends first. On a bulb network the configuring dialog closes
		// and the found dialog reopens; otherwise, after 5 s, a longer configuring refresh runs
		// and the pending flag is cleared.
		unsubscribeConfiguringDialog();
		if (isConnectedToLedNet()) {
			rxBus.post(new ConfiguringDialogRxEvent(false));
			bulbFoundPending = false;
			showBulbFound();
		} else {
			bulbsSwipeRefreshLayout.postDelayed(() -> {
				wifiConfiguring = true;
				refreshBulbs(false);
				bulbFoundPending = false;
			}, 5000L);
		}
	}

	private void subscribeBluetoothState() {
		// An Rx error ends a subscription, so each bus error handler below resubscribes to keep
		// events coming; events are observed on the main thread.
		bluetoothStateSubscription = rxBus
				.ofType(BluetoothBulbStateChangeRxEvent.class)
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(BluetoothBulbStateSubscriber.create(this),
						BulbsStateErrorHandler.create(this));
	}

	void onBluetoothBulbStateChange(BluetoothBulbStateChangeRxEvent event) {
		// Events for bulbs not in the shown list are ignored; the info object is taken as is.
		int index = bulbs.indexOf(event.bulb);
		if (index >= 0) {
			Log.d(TAG, "Got BluetoothBulbStateChangeRxEvent");
			Bulb bulb = bulbs.get(index);
			bulb.info = event.bulbInfo;
			notifyBulbsChanged();
		}

	}

	void onBluetoothStateError(Throwable e) {
		Log.e(TAG, "Got BluetoothBulbStateChangeRxEvent exception: "
				+ e.toString());
		unsubscribeBluetoothState();
		subscribeBluetoothState();
	}

	private void unsubscribeBluetoothState() {
		if (bluetoothStateSubscription != null
				&& !bluetoothStateSubscription.isUnsubscribed()) {
			bluetoothStateSubscription.unsubscribe();
		}
	}

	private void subscribeBluetoothConnection() {
		bluetoothConnectionSubscription = rxBus
				.ofType(BluetoothBulbConnectionRxEvent.class)
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(BluetoothBulbConnectionSubscriber.create(this),
						BulbsPairErrorHandler.create(this));
	}

	void onBluetoothConnectionEvent(BluetoothBulbConnectionRxEvent event) {
		// Events for bulbs not in the shown list are dropped. The three branches follow the flags:
		// single connect, all-bulbs pass, or neither.
		int index = bulbs.indexOf(event.bulb);
		if (index < 0) {
			return;
		}
		if (connectingBle) {
			if (event.isConnected) {
				// Success clears the flag and calls connectBluetoothBulb again, which now finds
				// the device connected and toggles it.
				connectingBle = false;
				connectBluetoothBulb(bulbs.get(index));
				hideRefreshing();
				cancelBleTimeout();
			} else if (event.throwable != null) {
				// Each failure uses one retry: with connectRetries at 4 a bulb gets five attempts
				// before its device is dropped and the timeout path runs. Events with neither
				// success nor error are ignored.
				if (connectRetries > 0) {
					connectRetries--;
					bulbDevice.getDevice(bulbs.get(index)).setListening(true, null);
				} else {
					bulbDevice.removeDevice(bulbs.get(index));
					onBleConnectionTimeout();
				}
			}
		} else if (scanning) {
			int oldIndex = bulbsToConnect.indexOf(event.bulb);
			if (oldIndex < 0) {
				return;
			}
			if (event.isConnected) {
				// The bulb receives the state of the last all on or off press, then leaves the
				// queue; its retry slot is shifted out, so [4,2,3] with index 0 becomes [2,3,-1].
				connectBulb(bulbsToConnect.get(oldIndex), allBulbsOn);
				bulbsToConnect.remove(oldIndex);
				System.arraycopy(retryCounts, oldIndex + 1, retryCounts,
						oldIndex, retryCounts.length - 1 - oldIndex);
				retryCounts[retryCounts.length - 1] = -1;
				if (bulbsToConnect.size() == 0) {
					scanning = false;
					hideRefreshing();
					cancelBleTimeout();
				}
			} else if (event.throwable != null) {
				// A failed queued bulb retries while its slot is above 0; once exhausted it is
				// dropped, and an emptied queue ends the pass as a timeout.
				if (retryCounts[oldIndex] > 0) {
					retryCounts[oldIndex]--;
					bulbDevice.getDevice(bulbsToConnect.get(oldIndex)).setListening(
							true, null);
				} else {
					bulbDevice.removeDevice(bulbsToConnect.get(oldIndex));
					bulbsToConnect.remove(oldIndex);
					System.arraycopy(retryCounts, oldIndex + 1, retryCounts,
							oldIndex, retryCounts.length - 1 - oldIndex);
					retryCounts[retryCounts.length - 1] = -1;
					if (bulbsToConnect.size() == 0) {
						onScanConnectionTimeout();
					}
				}
			}
		} else {
			// Outside any connect, a disconnect unregisters the device and a new connection only
			// marks its row.
			if (!event.isConnected) {
				bulbDevice.removeDevice(event.bulb);
			} else if (!bulbs.get(index).connected) {
				bulbs.get(index).connected = true;
				adapter.notifyItemChanged(index);
			}
		}
	}

	void onBluetoothConnectionError(Throwable throwable) {
		Log.e(TAG, throwable.toString());
		unsubscribeBluetoothConnection();
		subscribeBluetoothConnection();
	}

	private void unsubscribeBluetoothConnection() {
		if (bluetoothConnectionSubscription != null
				&& !bluetoothConnectionSubscription.isUnsubscribed()) {
			bluetoothConnectionSubscription.unsubscribe();
		}
	}

	private void subscribeWifiDeviceResult() {
		wifiDeviceResultSubscription = rxBus
				.ofType(WifiDeviceFragmentResultRxEvent.class)
				.take(1)
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(WifiDeviceResultSubscriber.create(this), BulbsSetupErrorHandler.create(this));
	}

	void onWifiDeviceResult(WifiDeviceFragmentResultRxEvent event) {
		// A result arriving when no setup was opened from here is dropped; failure just ends the
		// wait, and success records the network ids for the later reconnect.
		if (!wifiDeviceFragmentOpen) {
			unsubscribeWifiDeviceResult();
		} else {
			wifiDeviceFragmentOpen = false;
			if (!event.isSuccess) {
				unsubscribeWifiDeviceResult();
			} else {
				oldNetworkId = event.oldNetworkId;
				newNetworkId = event.newNetworkId;
				onSetupFinished();
			}
		}
	}

	void onWifiDeviceResultError(Throwable throwable) {
		EventLogger.logError(TAG, throwable);
		unsubscribeWifiDeviceResult();
		subscribeWifiDeviceResult();
	}

	private void unsubscribeWifiDeviceResult() {
		if (wifiDeviceResultSubscription != null
				&& !wifiDeviceResultSubscription.isUnsubscribed()) {
			wifiDeviceResultSubscription.unsubscribe();
		}
	}

	private void subscribeHomeWifi() {
		homeWifiSubscription = rxBus
				.ofType(HomeWifiNetworkConnectedRxEvent.class).subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(HomeWifiConnectedSubscriber.create(this),
						BulbsWifiErrorHandler.create(this));
	}

	void onHomeWifiConnected(HomeWifiNetworkConnectedRxEvent event) {
		// Same as onNetworkReconnected but leaves the configuring-dialog subscription in place.
		if (isConnectedToLedNet()) {
			rxBus.post(new ConfiguringDialogRxEvent(false));
			bulbFoundPending = false;
			showBulbFound();
		} else {
			bulbsSwipeRefreshLayout.postDelayed(() -> {
				wifiConfiguring = true;
				refreshBulbs(false);
				bulbFoundPending = false;
			}, 5000L);
		}
	}

	void onHomeWifiError(Throwable throwable) {
		EventLogger.logError(TAG, throwable);
		unsubscribeHomeWifi();
		subscribeHomeWifi();
	}

	private void unsubscribeHomeWifi() {
		if (homeWifiSubscription != null && !homeWifiSubscription.isUnsubscribed()) {
			homeWifiSubscription.unsubscribe();
		}
	}

	private void subscribeWifiConfigured() {
		wifiConfiguredSubscription = rxBus
				.ofType(WifiBulbConfiguredRxEvent.class).subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(WifiBulbConfiguredSubscriber.create(this),
						BulbsConfigErrorHandler.create(this));
	}

	void onWifiBulbConfiguredEvent(WifiBulbConfiguredRxEvent event) {
		// A non-null bulb means configuration succeeded; null takes the failure path.
		if (event.bulb != null) {
			onWifiBulbConfigured();
		} else {
			onWifiBulbConfigFailed();
		}
	}

	private void onWifiBulbConfigured() {
		// The completion subscription starts before the dialog-open event is posted, so its
		// completion is caught. Example: after isConnectedToLedNet set old -1 and new 7, network 7
		// is removed and the phone reconnects without enabling any saved network.
		subscribeConfiguringDialog();
		rxBus.post(new ConfiguringDialogRxEvent(true));
		if (newNetworkId > -1) {
			removeWifiNetwork(newNetworkId);
		}
		reconnectWifi(oldNetworkId);
	}

	private void onWifiBulbConfigFailed() {
		// Failure clears the setup flags so the found dialog and refresh work again, then restores
		// Wi-Fi the same way as on success.
		wifiConfiguring = false;
		wifiDeviceFragmentOpen = false;
		bulbFoundPending = false;
		if (newNetworkId > -1) {
			removeWifiNetwork(newNetworkId);
		}
		reconnectWifi(oldNetworkId);
	}

	private void removeWifiNetwork(int id) {
		wifiManager.removeNetwork(id);
	}

	private void reconnectWifi(int id) {
		// The receiver is registered before disconnecting so the connectivity broadcast of the
		// rejoin is caught. enableNetwork with true connects to that network, and
		// saveConfiguration keeps the change.
		registerConnectivityReceiver();
		wifiManager.disconnect();
		if (id > -1) {
			wifiManager.enableNetwork(id, true);
		}
		wifiManager.saveConfiguration();
		wifiManager.reconnect();
	}

	private void registerConnectivityReceiver() {
		if (!receiverRegistered) {
			getActivity().registerReceiver(connectivityReceiver,
					new IntentFilter(
							ConnectivityManager.CONNECTIVITY_ACTION));
			receiverRegistered = true;
		}
	}

	private void unregisterConnectivityReceiver() {
		if (receiverRegistered) {
			getActivity().unregisterReceiver(connectivityReceiver);
			receiverRegistered = false;
		}
	}

	void onWifiBulbConfigError(Throwable throwable) {
		EventLogger.logError(TAG, throwable);
		unsubscribeWifiConfigured();
		subscribeWifiConfigured();
	}

	private void unsubscribeWifiConfigured() {
		if (wifiConfiguredSubscription != null
				&& !wifiConfiguredSubscription.isUnsubscribed()) {
			wifiConfiguredSubscription.unsubscribe();
		}
	}

	private void subscribeWifiConnection() {
		wifiConnectionSubscription = rxBus
				.ofType(WifiBulbConnectionRxEvent.class).subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(WifiBulbConnectionSubscriber.create(this),
						BulbsScanErrorHandler.create(this));
	}

	void onWifiBulbConnection(WifiBulbConnectionRxEvent event) {
		// Only handled while attached with isStateOne() true; events for bulbs not in the list are
		// dropped.
		if (!isAdded() || !isStateOne()) {
			return;
		}
		Bulb bulb = event.bulb;
		WifiController controller = event.controller;
		int index = bulbs.indexOf(bulb);
		if (index >= 0) {
			bulb = bulbs.get(index);
			bulb.connected = event.isConnected;
			// A new connection resorts the Wi-Fi list, refreshes rows and queries the bulb clock;
			// a clean disconnect only resorts and refreshes.
			if (event.isConnected) {
				sortBulbs(wifiBulbs);
				bulbsRecyclerView.post(BulbsRefreshRunnable.create(this));
				RxUtils.subscribe(controller.queryClock());
			} else if (event.throwable == null) {
				sortBulbs(wifiBulbs);
				bulbsRecyclerView.post(BulbsReloadRunnable.create(this));
			} else {
				// A connection error also drops the device when it is the connection that failed,
				// so the next connectWifiBulb builds a new WifiController.
				if (bulbDevice.getDevice(bulb) == controller) {
					bulbDevice.removeDevice(bulb);
				}
				sortBulbs(wifiBulbs);
				bulbsRecyclerView.post(BulbsSyncRunnable.create(this));
			}
		}
	}

	void onWifiConnectionError(Throwable throwable) {
		Log.e(TAG, throwable.toString());
		unsubscribeWifiConnection();
		subscribeWifiConnection();
	}

	private void unsubscribeWifiConnection() {
		if (wifiConnectionSubscription != null
				&& !wifiConnectionSubscription.isUnsubscribed()) {
			wifiConnectionSubscription.unsubscribe();
		}
	}

	private void subscribeWifiState() {
		wifiStateSubscription = rxBus.ofType(WifiBulbStateChangeRxEvent.class)
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(WifiBulbStateSubscriber.create(this),
						this::onWifiBulbStateError);
	}

	void onWifiBulbStateChange(WifiBulbStateChangeRxEvent event) {
		if (!isAdded()) {
			return;
		}
		byte[] packet = event.data;
		BulbInfo info = event.bulbInfo;
		Bulb bulb = event.bulb;
		BulbDevice controller = event.controller;
		// Events carry either decoded info or a raw packet; with a packet, only command 0x81
		// replaces the info, yet the BulbEvent and clock update still happen.
		if (packet == null && info == null) {
			return;
		}
		int index = bulbs.indexOf(bulb);
		if (index >= 0) {
			bulb = bulbs.get(index);
			if (packet == null) {
				bulb.info = info;
			} else {
				int command = ByteUtils.toUnsigned(packet[0]);
				if (command == 0x81) {
					bulb.info = BulbProtocol.parseStatus(packet);
				}
			}
			org.greenrobot.eventbus.EventBus.getDefault().post(new BulbEvent(bulb));
			// Rows refresh only while the shown list equals the Wi-Fi list.
			if (bulbs.equals(wifiBulbs)) {
				bulbsRecyclerView.post(RefreshRunnable.create(this));
			}
			RxUtils.subscribe(controller.setClock(Calendar.getInstance()));
		}
	}

	private void onWifiBulbStateError(Throwable throwable) {
		Log.e(TAG, throwable.toString());
		unsubscribeWifiState();
		subscribeWifiState();
	}

	private void unsubscribeWifiState() {
		if (wifiStateSubscription != null && !wifiStateSubscription.isUnsubscribed()) {
			wifiStateSubscription.unsubscribe();
		}
	}

	public void subscribePermissions() {
		// Public so other code can arm it; take(1) means only the first grant is handled, and
		// onAllPermissionsGranted starts BLE loading only when isStateZero() holds.
		permissionsSubscription = rxBus
				.ofType(AllPermissionsGrantedRxEvent.class).take(1)
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(AllPermissionsGrantedSubscriber.create(this),
						BulbsPermissionErrorHandler.create(this));
	}

	void onAllPermissionsGranted(
			AllPermissionsGrantedRxEvent allPermissionsGrantedRxEvent) {
		if (isStateZero()) {
			startBluetoothMode();
		}
		unsubscribePermissions();
	}

	void onPermissionError(Throwable throwable) {
		EventLogger.logError(TAG, throwable);
		unsubscribePermissions();
		subscribePermissions();
	}

	public void unsubscribePermissions() {
		if (permissionsSubscription != null
				&& !permissionsSubscription.isUnsubscribed()) {
			permissionsSubscription.unsubscribe();
		}
	}

	private void subscribeConfiguringDialog() {
		configuringDialogSubscription = rxBus
				.ofType(WifiBulbConfiguringDialogCompletionRxEvent.class)
				.take(1).subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(WifiBulbConfigDialogCompletionSubscriber.create(this),
						BulbsGlobalErrorHandler.instance());
	}

	static void logDialogError(Throwable error) {
		EventLogger.logError(TAG, error);
	}

	void onConfiguringDialogCompleted(
			WifiBulbConfiguringDialogCompletionRxEvent event) {
		// Clears the pending flag before showing so showBulbFound does not return early.
		if (isConnectedToLedNet()) {
			bulbFoundPending = false;
			showBulbFound();
		} else if (bulbs.size() == 0) {
			showEmptyView(false);
		}
	}

	private void unsubscribeConfiguringDialog() {
		if (configuringDialogSubscription != null
				&& !configuringDialogSubscription.isUnsubscribed()) {
			configuringDialogSubscription.unsubscribe();
		}
	}

	// Waits for the phone to rejoin a Wi-Fi network after bulb setup
	private class ConnectivityReceiver extends BroadcastReceiver {
		private int retries = 15;

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only an active Wi-Fi connection counts; mobile data, other types and a null network
			// are ignored. The receiver unregisters before calling onNetworkReconnected, so one
			// rejoin is handled once.
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null && info.getType() != ConnectivityManager.TYPE_MOBILE) {
				if (info.getType() == ConnectivityManager.TYPE_WIFI) {
					if (info.isConnected()) {
						unregisterConnectivityReceiver();
						onNetworkReconnected();
					}
				}

			}
		}
	}

	/**
	 * Implemented by the host activity for the add_group menu item.
	 */
	public interface AddGroupListener {
		void addGroup();
	}

}
