/*
 * Drives the screen that controls one bulb or a group of bulbs passed in the intent. It connects
 * their devices through bluetoothController and shows a connecting dialog until they report
 * connected, while the tabbed fragments and the on/off button send commands to them. Connection
 * and state results arrive as rx bus events observed on the main thread, and each handler finds
 * the bulb's index in bulbs. The connectionRetries array and wifiRetriesLeft drive retries, and a
 * 15 second timer guards Bluetooth connecting. awaitingStateSync lets only the first state reply
 * after a state request update the on/off button and ColorFragment.
 */
package com.brimedor.smartbulb2.ui.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimedor.smartbulb2.EventLogger;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.BulbInfo;
import com.brimedor.smartbulb2.device.BulbDevice;
import com.brimedor.smartbulb2.device.ble.BleBulbDevice;
import com.brimedor.smartbulb2.device.ble.BulbPacketCodec;
import com.brimedor.smartbulb2.device.remote.RemoteBulbDevice;
import com.brimedor.smartbulb2.device.wifi.BulbProtocol;
import com.brimedor.smartbulb2.device.wifi.WifiController;
import com.brimedor.smartbulb2.events.BluetoothBulbStateEvent;
import com.brimedor.smartbulb2.events.rx_bus.BluetoothBulbConnectionRxEvent;
import com.brimedor.smartbulb2.events.rx_bus.BluetoothBulbStateChangeRxEvent;
import com.brimedor.smartbulb2.events.rx_bus.WifiBulbConnectionRxEvent;
import com.brimedor.smartbulb2.events.rx_bus.WifiBulbStateChangeRxEvent;
import com.brimedor.smartbulb2.ui.adapters.TabsPagerAdapter;
import com.brimedor.smartbulb2.ui.fragments.CameraFragment;
import com.brimedor.smartbulb2.ui.fragments.ColorFragment;
import com.brimedor.smartbulb2.ui.fragments.DiscoFragment;
import com.brimedor.smartbulb2.ui.fragments.FavouriteFragment;
import com.brimedor.smartbulb2.ui.fragments.PlayerFragment;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.util.ByteUtils;
import com.brimedor.smartbulb2.util.Compat.ApiLevel;
import com.brimedor.smartbulb2.util.Prefs.AccountStore;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Relies on bluetoothController and rxBus from BulbBaseActivity; the same bluetoothController also
 * registers the Wifi and remote bulb devices, not just Bluetooth ones.
 */
public class ControlActivity extends BulbBaseActivity {
    /**
     * Also used as the tag when the static write error handler logs through EventLogger.
     */
    public static final String logTag = ControlActivity.class.getName();

    /**
     * Bound by ButterKnife.bind in onCreate, so updateTheme and any handler that touches these
     * views must run after that call.
     */
    @BindView(R.id.viewpager) protected ViewPager viewPager;
    @BindView(R.id.btn_on_off) protected ImageButton onOffImageButton;
    @BindView(R.id.txt_name) protected TextView bulbNameTextView;
    @BindView(R.id.toolbar) protected LinearLayout toolbarLayout;
    @BindView(R.id.tabs) protected TabLayout tabLayout;
    @BindView(R.id.img_shadow) protected ImageView shadowImageView;

    private TabsPagerAdapter pagerAdapter;
    /**
     * The page last seen by updateFragmentVisibility; stopCurrentFragment stops this one when the
     * user switches pages, before the new page is recorded.
     */
    private Fragment currentFragment;
    /**
     * Set before finish on an invalid intent and at the start of onDestroy; the connection and
     * Wifi handlers return early when it is true, so late events neither retry nor call finish
     * again.
     */
    private boolean destroyed;
    private List<Bulb> bulbs = new ArrayList<>();
    /**
     * allDone is true only when updateAllDoneFlag found every connectionRetries entry at -1;
     * onConnectionTimeout closes the screen while it is false.
     */
    private boolean pending, allDone;
    // remaining connection retries per bulb; -1 once the bulb is connected
    int[] connectionRetries;

    // number of reconnect attempts left for a Wifi Bulb.
    private int wifiRetriesLeft = 4;
    // flag is true when UI requested status update and is waiting for result.
    private boolean awaitingStateSync = false;

    /**
     * Each subscription is made in onCreate, remade by its error handler after a failure, and
     * ended in onDestroy.
     */
    private Subscription bluetoothConnectionSubscription;
    private Subscription bluetoothStateSubscription;
    private Subscription wifiConnectionSubscription;
    private Subscription wifiStateSubscription;
    private Subscription timeoutSubscription;

    private MaterialDialog progressDialog;
    /**
     * State of a single, already connected bulb that is not type 0, saved by connectSingle and
     * applied in onStart.
     */
    private BulbInfo pendingState;
    /**
     * Runs delayed Bluetooth retries; each is posted with its bulb as token, so
     * handleConnectionError can cancel just that bulb's retry.
     */
    private Handler handler;
    private String groupName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(logTag, "onCreate");
        handler = new Handler();
        // The intent must carry an ArrayList<Bulb> under "bulbs"; an empty list or one holding
        // null closes the screen before any view is bound.
        bulbs.addAll((ArrayList<Bulb>) getIntent().getSerializableExtra("bulbs"));

        if (this.bulbs.isEmpty() || this.bulbs.contains(null)) {
            Toast.makeText(this, getString(R.string.bulbs_invalid_group, getIntent().getStringExtra("group")), Toast.LENGTH_LONG).show();

            Log.e(logTag, "onCreate - got empty or invalid (with nulls) bulbs list");
            this.destroyed = true;
            finish();
            return;
        }

        groupName = getIntent().getStringExtra("group");
        destroyed = false;

        setContentView(R.layout.activity_control);
        ButterKnife.bind(this);

        // A non-empty group name titles the screen; otherwise the first bulb's name is shown.
        if (!TextUtils.isEmpty(this.groupName)) {
            bulbNameTextView.setText(groupName);
        } else {
            bulbNameTextView.setText(bulbs.get(0).name);
        }

        // The dialog is shown before connecting because connectGroup and connectSingle dismiss it
        // at once when the bulbs are already connected.
        showConnectingDialog();
        setupViewPager();
        updateTheme();

        // All four subscriptions are made before the connect calls, so the handlers are already in
        // place for the events those calls lead to.
        subscribeBluetoothConnection();
        subscribeBluetoothState();
        subscribeWifiConnection();
        subscribeWifiState();

        // Type 0 is the type getOrCreateDevice maps to BleBulbDevice; only the first bulb's type
        // picks the path, so a group is handled as Bluetooth when its first bulb is.
        if (bulbs.size() > 1 && bulbs.get(0).type == 0) {
            // we have group of Bluetooth LE bulbs.
            connectGroup();
        } else {
            // single bulb or a group of non-Bluetooth bulbs.
            connectSingle();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        Log.d(logTag, "onStart");
        // Restarts the current page's visualizer, audio capture or camera permission check that
        // onStop stopped.
        updateFragmentVisibility(true);

        // pendingState is not cleared after use, so each later onStart applies the same saved
        // state again.
        if (this.pendingState != null) {
            // apply the state of an already connected bulb
            onStateReceived(pendingState);
            updateColorFragmentFirst(pendingState);
        }
    }

    @Override
    protected void onStop() {
        Log.d(logTag, "onStop");

        // Stops the current page's work while hidden, then stores the current time in milliseconds
        // through AccountStore.
        updateFragmentVisibility(false);
        AccountStore.setAccountLastAt(this, new Date().getTime());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // destroyed is set first so rx events delivered during teardown are ignored; then the
        // dialog, the timer, the delayed retries and all four subscriptions are ended.
        destroyed = true;
        Log.d(logTag, "onDestroy");
        dismissDialog();
        cancelTimeout();
        // A null token removes every pending retry posted by handleConnectionError.
        handler.removeCallbacksAndMessages(null);
        unsubscribeBluetoothConnection();
        unsubscribeBluetoothState();
        unsubscribeWifiConnection();
        unsubscribeWifiState();

        super.onDestroy();
    }

    @Override
    protected void onBluetoothStateChanged(int newState) {
        super.onBluetoothStateChanged(newState);
        switch (newState) {
            case 1: {
                // In state 1, with isModeZero or isModeThree, every bulb of this screen is
                // disconnected and the screen closes; other states change nothing here.
                if (isModeZero() || isModeThree()) {
                    bluetoothController.disconnectAll(bulbs);
                    Log.d(logTag, "3");
                    finish();
                }

                break;
            }

            default: { break; }
        }
    }

    @Override
    protected void onWifiStateChanged(int newState) {
        super.onWifiStateChanged(newState);
        switch (newState) {
            default:
                break;
        }
    }

    @Override
    protected void onBulbStateUpdated(final Bulb bulb) {
        // indexOf uses Bulb.equals, so updates for bulbs not on this screen are ignored; post runs
        // the change on the button's UI thread whatever thread called this.
        if (bulbs.indexOf(bulb) >= 0) {
            onOffImageButton.post(() -> {
                onOffImageButton.setSelected(bulb.info.on);
            });
        }
    }

    @Override
    protected void onThemeChanged(int theme) { this.updateTheme(); }

    @OnClick(R.id.btn_back)
    protected void onBackClicked() {
        Log.d(logTag, "5");
        this.disconnectBulbs();
        finish();
    }

    @OnClick(R.id.btn_on_off)
    protected void onOnOffClicked() {
        // The button's selected state is read as on or off: selected sends turnOff to every bulb,
        // otherwise turnOn; the button itself changes only when a later state event reports the
        // new value.
        if(onOffImageButton.isSelected()){
            bluetoothController.turnOff(bulbs).observeOn(AndroidSchedulers.mainThread()).subscribe(BluetoothWriteHandler.get(), BluetoothWriteErrorHandler.get());
        }else{
            bluetoothController.turnOn(bulbs).observeOn(AndroidSchedulers.mainThread()).subscribe(BluetoothWriteHandler.get(), BluetoothWriteErrorHandler.get());
        }
    }

    static void onBluetoothWrite(byte[] result) { }

    static void onBluetoothWriteError(Throwable throwable) {
        // Write failures are only logged, so the button keeps its previous state.
        EventLogger.logError(logTag, throwable);
    }

    @Subscribe
    public void onBluetoothBulbStateEvent(BluetoothBulbStateEvent event) {
        Bulb bulb = event.bulb;
        byte[] data = event.data;

        if ((this.isModeZero()) && bulbs.contains(bulb) && data[0] == 102 && data[data.length - 1] == -103) {
            bulb.info = BulbPacketCodec.parseState(data);
            this.onOffImageButton.setSelected(bulb.info.on);
        }
    }

    /**
     * Returns the activity's own list, so a caller that changes it changes the bulbs this screen
     * handles.
     */
    public List<Bulb> getBulbs() { return bulbs; }

    /**
     * Called when any of bulbs was connected.
     */
    private void markConnected(int bulbIndex) {
        // make sure to mark this Bulb as connected -> don't check again for the status
        connectionRetries[bulbIndex] = -1;

        // A single bulb is asked for its state as soon as it connects; for groups the on/off
        // button waits for state events instead.
        if (this.bulbs.size() == 1) {
            this.activateFirstBulb();
        }

        // The dialog closes only when no bulb is still waiting; with retries {-1, 3, -1} it stays
        // open until the second bulb connects.
        updateAllDoneFlag();

        if (allDone) {
            dismissDialog();
        }
    }

    /**
     * Checks whether any of Bulbs is still not connected.
     */
    private void updateAllDoneFlag() {
        // Any entry above -1, including 0 with no retries left, means a bulb is still unconnected;
        // only connected bulbs hold -1.
        boolean allDone = true;

        for (int i = 0; i < this.connectionRetries.length; i++) {
            // still waiting for response
            if (this.connectionRetries[i] > -1) {
                allDone = false;
                break;
            }
        }

        this.allDone = allDone;
    }

    /**
     * Called when a bulb from the group disconnected; nothing to do.
     */
    private void onBulbDisconnected(int bulbIndex) { }

    /**
     * Called when error is received related with connecting to particular bulb from group.
     */
    private void handleConnectionError(int bulbIndex, BluetoothBulbConnectionRxEvent event) {
        // Errors are logged even after destroy, but nothing is retried then.
        Bulb bulb = event.bulb;
        EventLogger.logError(logTag, event.throwable);
        if (this.destroyed) {
            return;
        }

        // Starting from 4, errors seen at 4, 3, 2 and 1 each decrement and schedule a retry; the
        // error seen at 0 drops the bulb's device, and when no device is left connected the screen
        // closes.
        if (this.connectionRetries[bulbIndex] <= 0) {
            // no retries left: drop the device of this bulb
            if (this.bluetoothController.getDevice(bulb) != null) {
                this.bluetoothController.removeBulb(bulb);
            }

            if (bluetoothController.getConnectedCount() == 0 && !this.destroyed) {
                Log.d(logTag, "1");
                finish();
            }
            return;
        }

        // A missing device is recreated and registered so the retry below has one to use.
        BulbDevice controller = this.bluetoothController.getDevice(bulb);

        if (controller == null) {
            controller = new BleBulbDevice(bulb);
            this.bluetoothController.addDevice(bulb, controller);
        }

        // Only this bulb's pending retry is cleared, so another bulb's scheduled retry still runs.
        this.handler.removeCallbacksAndMessages(this.bulbs.get(bulbIndex));
        // The old connection is closed before the count is decremented and the delayed attempt is
        // queued.
        controller.disconnect();
        this.connectionRetries[bulbIndex]--;
        final BulbDevice retryDevice = controller;
        this.handler.postAtTime(() -> {
            // The count is read when this runs, one second later: true is passed only for the last
            // attempt, made after the count reached 0, and false if markConnected set it to -1
            // meanwhile.
            retryDevice.setListening(this.connectionRetries[bulbIndex] == 0, null);
        }, this.bulbs.get(bulbIndex), SystemClock.uptimeMillis() + 1000L);
    }

    /**
     * Starts a 15 second timeout for connecting to the bulbs.
     */
    private void startConnectionTimeout() {
        // The timer emits once after 15000 ms, observed on the main thread; cancelTimeout
        // unsubscribes it if called before then.
        this.timeoutSubscription = Observable.timer(15000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TimeoutHandler.create(this), TimeoutErrorHandler.create(this));
    }

    /**
     * Called when connection timeout occurs.
     */
    void onConnectionTimeout(Long event) {
        // If every bulb connected, only the flags and timer are cleared; otherwise the devices of
        // unconnected bulbs are removed and the screen closes, leaving connected devices
        // registered.
        this.clearPending();
        this.cancelTimeout();

        if (!this.allDone) {
            Toast.makeText(this, R.string.error_ble_connection_timeout, Toast.LENGTH_SHORT).show();
            this.disconnectBulbs();
            finish();
        }
    }

    /**
     * Called if exception happens while waiting for timeout.
     */
    void onTimeoutError(Throwable throwable) {
        // A failed timer only shows the timeout message; the screen stays open.
        Toast.makeText(this, R.string.error_ble_connection_timeout, Toast.LENGTH_SHORT).show();
    }

    /**
     * Removes the devices of the Bulbs which are not connected yet.
     */
    final void disconnectBulbs() {
        // connectionRetries is null when no Bluetooth tracking was set up, as for a single Wifi
        // bulb, and then nothing is removed; entries of 0 or more are unconnected bulbs, so
        // connected ones (-1) keep their devices.
        if (this.connectionRetries != null) {
            for (int i = 0; i < this.bulbs.size(); i++) {
                if (this.connectionRetries[i] >= 0) {
                    this.bluetoothController.removeBulb(this.bulbs.get(i));
                }
            }
        }
    }

    /**
     * Cancels the timeout.
     */
    private void cancelTimeout() {
        if (this.timeoutSubscription != null && !this.timeoutSubscription.isUnsubscribed()) {
            this.timeoutSubscription.unsubscribe();
        }
    }

    /**
     * Clears pending flag.
     */
    private void clearPending() { this.pending = false; }

    /**
     * Connects to group of Bluetooth Bulbs. When the limit of connected devices is reached,
     * connected devices which are not part of the group are removed to make room.
     */
    private void connectGroup() {
        // Every bulb starts with 4 retries; entries drop to -1 below for bulbs already connected,
        // or later in markConnected.
        this.connectionRetries = new int[this.bulbs.size()];
        Arrays.fill(this.connectionRetries, 4);
        allDone = false;

        // unusedDevices ends up as the registered devices that belong to no bulb of this group;
        // these are the only ones this method may evict.
        List<BulbDevice> unusedDevices = new ArrayList<>();
        unusedDevices.addAll(this.bluetoothController.getDevices());

        // keep only devices which are not used by this group
        for (Bulb bulb : bulbs) {
            BulbDevice controller = this.bluetoothController.getDevice(bulb);

            if (controller != null) {
                // current Bulb is connected device
                int deviceIndex = unusedDevices.indexOf(controller);

                if (deviceIndex > -1) {
                    unusedDevices.remove(deviceIndex);
                }
            }
        }

        this.startConnectionTimeout();
        allDone = false;
        boolean continueExecution = false;

        for (int i = 0; i < this.bulbs.size(); i++) {
            Bulb bulb = this.bulbs.get(i);
            BulbDevice device = this.bluetoothController.getDevice(bulb);

            // check how many devices we use. We don't want to exceed
            if (device == null) {
                // Once the connected count reaches ApiLevel.getSdkLevel(), the last unused device
                // is removed to free a slot; with none left the bulb is skipped with its 4 retries
                // kept, so allDone stays false.
                if (this.bluetoothController.getConnectedCount() >= ApiLevel.getSdkLevel()) {
                    if (unusedDevices.size() > 0) {
                        // if amount of devices is >= maximum allowed then disconnect
                        // last unused connected device.
                        device = unusedDevices.get(unusedDevices.size() - 1);
                        this.bluetoothController.removeDevice(device);
                        unusedDevices.remove(device);
                    } else {
                        continue;
                    }
                }
                device = new BleBulbDevice(bulb);
                this.bluetoothController.addDevice(bulb, device);
            }

            // Set once any bulb has a device; if every bulb was skipped the screen closes below.
            continueExecution = true;

            if (device.isConnected()) {
                this.connectionRetries[i] = -1;
            } else {
                // Unconnected devices start listening with false, the same value
                // handleConnectionError passes for all but the last retry.
                device.setListening(false, null);
            }
        }

        // handle case when all bulbs were already connected
        updateAllDoneFlag();
        if (allDone) {
            dismissDialog();
        }

        if (!continueExecution && !this.destroyed) {
            Log.d(logTag, "2");
            finish();
        }
    }

    /**
     * Connects to a single Bulb or to a group of non-Bluetooth Bulbs.
     */
    private void connectSingle() {
        boolean continueExecution = false;

        // Only a first bulb of type 0 gets retry tracking and the timeout; other bulbs use
        // wifiRetriesLeft on errors and have no timeout.
        if (this.bulbs.get(0).type == 0) {
            // Bluetooth Bulb: track connection retries and start the timeout
            this.connectionRetries = new int[this.bulbs.size()];
            Arrays.fill(this.connectionRetries, 4);
            this.allDone = false;
            this.startConnectionTimeout();
        }

        for (int i = 0; i < bulbs.size(); i++) {
            // get BulbController associated with the Bulb. If it doesn't
            // exist yet, create one and add to controllers list after that.
            Bulb bulb = bulbs.get(i);
            BulbDevice controller = this.getOrCreateDevice(bulb);

            if (controller == null) {
                // unknown Bulb type
                continue;
            }

            // Reset on every pass and set again only for a single, already connected bulb that is
            // not type 0.
            this.pendingState = null;

            if (controller.isConnected()) {
                if (bulb.type == 0) {
                    this.connectionRetries[i] = -1;
                    // A single Bluetooth bulb is the only entry, so allDone is set directly
                    // instead of through updateAllDoneFlag.
                    this.allDone = true;

                    if (this.bulbs.size() == 1) {
                        this.activateFirstBulb();
                    }
                } else if (this.bulbs.size() == 1) {
                    // remember the known state, it is applied in onStart
                    this.pendingState = this.bulbs.get(0).info;
                }

                this.dismissDialog();
            } else {
                // reset retries and start connecting
                this.wifiRetriesLeft = 4;
                // wifiRetriesLeft, reset just above for each unconnected bulb, is one counter for
                // all bulbs, so in a group the budget of 4 covers their errors together.
                controller.setListening(false, null);
            }

            continueExecution = true;
        }

        // Reached when every bulb had an unknown type, leaving nothing to control.
        if (!continueExecution && !this.destroyed) {
            Log.d(logTag, "2");
            finish();
        }
    }

    /**
     * Gets or creates the device associated with Bulb.
     */
    private BulbDevice getOrCreateDevice(Bulb bulb) {
        // An existing device is reused whatever its type; a type other than 0, 1 or 2 returns null
        // and registers nothing, which connectSingle treats as a skipped bulb.
        BulbDevice controller = this.bluetoothController.getDevice(bulb);

        if (controller != null) {
            return controller;
        }

        if (bulb.type == 0) {
            controller = new BleBulbDevice(bulb);
        } else if (bulb.type == 1) {
            controller = new WifiController(bulb);
        } else if (bulb.type == 2) {
            controller = new RemoteBulbDevice(bulb);
        }

        // type was different than available for some reason
        if (controller == null) {
            return null;
        }

        this.bluetoothController.addDevice(bulb, controller);
        return controller;
    }

    /**
     * Requests the state of the first Bulb, if its device exists.
     */
    private void activateFirstBulb() {
        BulbDevice controller =
                this.bluetoothController.getDevice(this.bulbs.get(0));

        if (controller != null) {
            // The flag lets the next Bluetooth state event or Wifi status packet update the button
            // and current ColorFragment once; without a device the flag is left unchanged.
            this.awaitingStateSync = true;
            controller.queryClock();
        }
    }

    /**
     * Requests the state of the given Bulb, if its device exists.
     */
    private void activateBulb(Bulb bulb) {
        // Same as activateFirstBulb but for the given bulb; onWifiConnectionEvent calls it when a
        // single bulb connects.
        BulbDevice controller = this.bluetoothController.getDevice(bulb);

        if (controller != null) {
            this.awaitingStateSync = true;
            controller.queryClock();
        }
    }

    /**
     * Starts or stops the work of the current fragment depending on visibility.
     */
    private void updateFragmentVisibility(boolean isVisible) {
        // Classes are compared exactly, so a subclass of these fragments gets no start or stop
        // call; FavouriteFragment reloads its colors on both visible and hidden calls.
        Fragment currentFragment = pagerAdapter.getCurrentFragment();

        if (currentFragment != null) {
            if (DiscoFragment.class == currentFragment.getClass()) {
                DiscoFragment discoFragment = (DiscoFragment) currentFragment;

                if (isVisible) {
                    discoFragment.startVisualizing();
                }

                if (!isVisible) {
                    discoFragment.stopVisualizing();
                }
            }

            if (PlayerFragment.class == currentFragment.getClass()) {
                PlayerFragment musicFragment = (PlayerFragment) currentFragment;

                if (isVisible) {
                    musicFragment.ensureAudioCapture();
                }

                if (!isVisible) {
                    musicFragment.stopPlaybackUi();
                }
            }

            if (CameraFragment.class == currentFragment.getClass()) {
                CameraFragment cameraFragment = (CameraFragment) currentFragment;

                if (isVisible) {
                    cameraFragment.ensureCameraPermission();
                }

                if (!isVisible) {
                    cameraFragment.stopAndRelease();
                }
            }

            // reload the favourite colors
            if (FavouriteFragment.class == currentFragment.getClass()) {
                FavouriteFragment favouriteFragment = (FavouriteFragment) currentFragment;
                favouriteFragment.loadColors();
            }

            // Recorded so stopCurrentFragment can stop this page when another is selected; a null
            // page leaves the old record in place.
            this.currentFragment = currentFragment;
        }
    }

    /**
     * Stops any background operations from the current fragment.
     */
    private void stopCurrentFragment() {
        if (this.currentFragment == null) {
            return;
        }

        if (DiscoFragment.class == this.currentFragment.getClass()) {
            ((DiscoFragment) this.currentFragment).stopVisualizing();
        }

        if (PlayerFragment.class == this.currentFragment.getClass()) {
            ((PlayerFragment) this.currentFragment).stopPlaybackUi();
        }

        if (CameraFragment.class == this.currentFragment.getClass()) {
            ((CameraFragment) this.currentFragment).stopAndRelease();
        }
    }

    /**
     * Called when the state of the Bulb has been received.
     */
    private void onStateReceived(BulbInfo bulbInfo) {
        this.setOnOffState(bulbInfo);
        // Only the visible page is updated when it is a ColorFragment; a page without views yet
        // keeps the state through setPendingState.
        updateCurrentColorFragment(bulbInfo);
    }

    /**
     * Updates the first page, if it is a ColorFragment, using state from a Bulb.
     */
    private void updateColorFragmentFirst(BulbInfo bulbInfo) {
        // Unlike updateCurrentColorFragment, this takes page 0 from getItem whichever page is
        // shown.
        Fragment fragment = this.pagerAdapter.getItem(0);

        if (fragment instanceof ColorFragment) {
            // On the first start the pager has not yet made the page's views; the page then takes
            // the state in its own onStart.
            if (fragment.getView() == null) {
                ((ColorFragment) fragment).setPendingState(bulbInfo);
            } else {
                ((ColorFragment) fragment).applyState(bulbInfo);
            }
        }
    }

    /**
     * Sets the current state of the Bulb (ON / OFF).
     */
    private void setOnOffState(BulbInfo bulbInfo) {
        this.onOffImageButton.setSelected(bulbInfo.on);
    }

    /**
     * Updates the current fragment, if it is a ColorFragment, using state from a Bulb.
     */
    private void updateCurrentColorFragment(BulbInfo bulbInfo) {
        Fragment fragment = this.pagerAdapter.getCurrentFragment();

        if (fragment != null && fragment instanceof ColorFragment) {
            if (fragment.getView() == null) {
                ((ColorFragment) fragment).setPendingState(bulbInfo);
            } else {
                ((ColorFragment) fragment).applyState(bulbInfo);
            }
        }
    }

    protected void updateTheme() {
        // Mode 0 picks the day resources and mode 1 the night ones; any other mode leaves the
        // views as they are.
        if(DialogTheme.getMode() == 0){
            onOffImageButton.setImageResource(R.drawable.day_selector_on_off);
            viewPager.setBackgroundResource(R.color.dayBackground);
            toolbarLayout.setBackgroundResource(R.color.dayItemBackground);
            shadowImageView.setBackgroundResource(R.drawable.shadow_white);
        }

        if(DialogTheme.getMode() == 1){
            onOffImageButton.setImageResource(R.drawable.night_selector_on_off);
            viewPager.setBackgroundResource(R.color.nightBackground);
            toolbarLayout.setBackgroundResource(R.color.nightItemBackground);
            shadowImageView.setBackgroundResource(R.drawable.shadow_dark);
        }
    }

    /**
     * Shows spinning dialog indicating that Bulb is connecting.
     */
    private void showConnectingDialog() {
        // Cancelling with back or a touch outside removes the devices of unconnected bulbs and
        // closes the screen; dismissDialog hides it without that.
        this.progressDialog = DialogTheme.themedBuilder(this)
                .title(getString(R.string.connecting))
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .cancelListener((DialogInterface dialog) -> {
                    dialog.dismiss();
                    Log.d(logTag, "6");
                    this.disconnectBulbs();
                    finish();
                })
                .progress(true, 0)
                .build();

        this.progressDialog.show();
    }

    /**
     * Hides the connecting dialog. (if it was shown).
     */
    private void dismissDialog() {
        // Does nothing when no dialog was built or it is already hidden, so connection handlers
        // can call it repeatedly.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Sets up view pager - all the tabs. On page change the previous fragment is stopped
     * and the current one is started.
     */
    private void setupViewPager() {
        this.pagerAdapter = new TabsPagerAdapter(this, getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        // No page is destroyed when it goes off-screen, so each fragment keeps its state between
        // tabs and only stopCurrentFragment halts its work.
        this.viewPager.setOffscreenPageLimit(Integer.MAX_VALUE);
        this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The page recorded before the change is stopped first; updateFragmentVisibility
                // then starts and records the page the adapter now reports.
                ControlActivity.this.stopCurrentFragment();
                ControlActivity.this.updateFragmentVisibility(true);
            }
        });
        this.tabLayout.setupWithViewPager(this.viewPager);
    }

    private void subscribeBluetoothConnection() {
        // Events are observed on the main thread, so all the handlers below touch views and fields
        // from that thread.
        this.bluetoothConnectionSubscription = rxBus.toObservable(BluetoothBulbConnectionRxEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BluetoothConnectionHandler.create(this), BluetoothConnectionErrorHandler.create(this));
    }

    void onBluetoothConnectionEvent(BluetoothBulbConnectionRxEvent event) {
        // ignore Bulbs which are not handled by current Activity
        int devicePosition = bulbs.indexOf(event.bulb);

        // A bulb not on this screen gives -1 and is ignored; the connected flag is checked before
        // the exception flag.
        if (devicePosition >= 0) {
            if (event.isConnected) {
                this.markConnected(devicePosition);
            } else if (event.isException) {
                this.handleConnectionError(devicePosition, event);
            } else {
                this.onBulbDisconnected(devicePosition);
            }
        }
    }

    void onBluetoothConnectionError(Throwable throwable) {
        // An Rx subscription ends after onError, so resubscribing keeps connection events coming.
        Log.e(logTag, throwable.toString());
        this.unsubscribeBluetoothConnection();
        this.subscribeBluetoothConnection();
    }

    private void unsubscribeBluetoothConnection() {
        if (this.bluetoothConnectionSubscription != null && !this.bluetoothConnectionSubscription.isUnsubscribed()) {
            this.bluetoothConnectionSubscription.unsubscribe();
        }
    }

    private void subscribeBluetoothState() {
        this.bluetoothStateSubscription = rxBus.toObservable(BluetoothBulbStateChangeRxEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BluetoothStateHandler.create(this), BluetoothStateErrorHandler.create(this));
    }

    /**
     * Called when state from Bulb was changed.
     */
    void onBluetoothStateChange(BluetoothBulbStateChangeRxEvent event) {
        // The listed bulb takes the new info on every event, but only the first event after a
        // state request reaches the UI.
        int bulbIndex = this.bulbs.indexOf(event.bulb);

        if (bulbIndex >= 0) {
            Bulb bulb = this.bulbs.get(bulbIndex);
            bulb.info = event.bulbInfo;

            if (this.awaitingStateSync == true) {
                this.awaitingStateSync = false;
                this.onStateReceived(event.bulbInfo);
            }
        }
    }

    void onBluetoothStateError(Throwable throwable) {
        // The pending state request is dropped together with the failed subscription.
        this.awaitingStateSync = false;
        Log.e(logTag, "Got exception: " + throwable.toString());
        this.unsubscribeBluetoothState();
        this.subscribeBluetoothState();
    }

    private void unsubscribeBluetoothState() {
        if (this.bluetoothStateSubscription != null && !this.bluetoothStateSubscription.isUnsubscribed()) {
            this.bluetoothStateSubscription.unsubscribe();
        }
    }

    private void subscribeWifiConnection() {
        this.wifiConnectionSubscription = rxBus.toObservable(WifiBulbConnectionRxEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WifiConnectionHandler.create(this), WifiConnectionErrorHandler.create(this));
    }

    /**
     * Handles connection results of a Wifi Bulb. On error the connection is retried
     * until no retries are left, then the activity is closed.
     */
    void onWifiConnectionEvent(WifiBulbConnectionRxEvent event) {
        // Unlike the Bluetooth handler, the event's bulb is not looked up in bulbs and is used
        // directly.
        if (this.destroyed) {
            return;
        }

        Bulb bulb = event.bulb;
        Throwable throwable = event.throwable;

        if (event.isConnected) {
            if (this.bulbs.size() == 1) {
                this.activateBulb(bulb);
            }

            this.dismissDialog();
        } else if (throwable != null) {
            EventLogger.logError(ControlActivity.logTag, throwable);
            // A missing device is recreated: type 0 gets a BleBulbDevice and every other type a
            // WifiController.
            BulbDevice controller = bluetoothController.getDevice(bulb);

            if (controller == null) {
                controller = bulb.type == 0
                        ? new BleBulbDevice(bulb) : new WifiController(bulb);
                this.bluetoothController.addDevice(bulb, controller);
            }

            controller.disconnect();

            // With wifiRetriesLeft at 4, errors seen at 4, 3, 2 and 1 each retry with
            // setListening(true, null); the fifth error removes the bulb and closes the screen.
            if (this.wifiRetriesLeft > 0) {
                this.wifiRetriesLeft -= 1;
                controller.setListening(true, null);
            } else {
                this.bluetoothController.removeBulb(bulb);

                if (!this.destroyed) {
                    Log.d(logTag, "1");
                    finish();
                }
            }
        } else {
            // An event that is neither connected nor carrying an error closes the screen.
            finish();
        }
    }

    final void onWifiConnectionError(Throwable throwable) {
        Log.e(ControlActivity.logTag, throwable.toString());
        unsubscribeWifiConnection();
        subscribeWifiConnection();
    }

    private void unsubscribeWifiConnection() {
        if (this.wifiConnectionSubscription != null && !this.wifiConnectionSubscription.isUnsubscribed()) {
            this.wifiConnectionSubscription.unsubscribe();
        }
    }

    private void subscribeWifiState() {
        this.wifiStateSubscription = rxBus.toObservable(WifiBulbStateChangeRxEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WifiStateHandler.create(this), WifiStateErrorHandler.create(this));
    }

    void onWifiStateChange(WifiBulbStateChangeRxEvent event) {
        // Wifi status is ignored in isModeZero, the mode in which onBluetoothBulbStateEvent reads
        // packets.
        if (this.destroyed || this.isModeZero()) {
            return;
        }

        byte[] data = event.data;
        Bulb bulb2 = event.bulb;

        int bulbIndex = bulbs.indexOf(bulb2);

        if (bulbIndex >= 0) {
            Bulb bulb = this.bulbs.get(bulbIndex);
            // The first byte is read unsigned, so byte 0x81, which is -127 as a Java byte,
            // compares as 129.
            int packetType = ByteUtils.toUnsignedInt(data[0]);

            if (packetType == 129) {
                BulbInfo newState = BulbProtocol.parseStatus(data);

                // The button follows every packet of type 129, while onStateReceived also updates
                // the ColorFragment only for the first one after a request.
                if (this.awaitingStateSync == true) {
                    this.awaitingStateSync = false;
                    this.onStateReceived(newState);
                }

                bulb.info = newState;
                this.onOffImageButton.setSelected(bulb.info.on);
            }
        }
    }

    final void onWifiStateError(Throwable throwable) {
        Log.e(ControlActivity.logTag, throwable.toString());
        // Resubscribes because the Rx subscription ended with the error.
        unsubscribeWifiState();
        subscribeWifiState();
    }

    private void unsubscribeWifiState() {
        if (this.wifiStateSubscription != null && !this.wifiStateSubscription.isUnsubscribed()) {
            this.wifiStateSubscription.unsubscribe();
        }
    }
}
