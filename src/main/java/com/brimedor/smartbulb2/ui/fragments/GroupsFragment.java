/*
 * Shows the bulb groups of the current protocol (0 for Bluetooth, 1 for WiFi, as set by the mode
 * buttons) and acts on taps. refreshGroups clears the list, then reads Group rows whose type
 * matches the protocol and each group's BulbGroupMember rows, or first fetches remote groups,
 * saves them and reads them back; the list is shown only once every group's members arrive.
 * Tapping a type 0 group sets selectedGroup, which blocks other taps, and waits up to 15 seconds
 * for its unconnected bulbs to report on the Rx bus, counting failures per device, before toggling
 * the members. Other groups are toggled bulb by bulb, connecting first where needed, and
 * resetConnection ends every Bluetooth attempt.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimedor.smartbulb2.ApplicationLoader;
import com.brimedor.smartbulb2.EventLogger;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.BulbGroupMember;
import com.brimedor.smartbulb2.model.BulbGroupMemberAdapter;
import com.brimedor.smartbulb2.model.Group;
import com.brimedor.smartbulb2.model.GroupAdapter;
import com.brimedor.smartbulb2.device.BulbDevice;
import com.brimedor.smartbulb2.device.ble.BleBulbDevice;
import com.brimedor.smartbulb2.device.listener.ConnectionListenerAdapter;
import com.brimedor.smartbulb2.events.BluetoothScanEvent;
import com.brimedor.smartbulb2.events.ModeEvent;
import com.brimedor.smartbulb2.events.RefreshEvent;
import com.brimedor.smartbulb2.events.RefreshGroupsEvent;
import com.brimedor.smartbulb2.events.rx_bus.BluetoothBulbConnectionRxEvent;
import com.brimedor.smartbulb2.ui.activities.ControlActivity;
import com.brimedor.smartbulb2.ui.adapters.GroupsAdapter;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.util.Compat;
import com.brimedor.smartbulb2.util.Prefs;
import com.brimedor.smartbulb2.util.RemoteLog;
import com.brimedor.smartbulb2.web.SmartBulbApiProvider;
import com.brimedor.smartbulb2.web.SmartBulbApi;
import com.brimedor.smartbulb2.web.model.GroupsResponse;
import com.brimedor.smartbulb2.web.model.RemoteGroup;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

public class GroupsFragment extends BaseBulbFragment
        implements GroupsAdapter.GroupActionListener {

    /**
     * Tag for logcat and for EventLogger.logError.
     */
    public static final String TAG = GroupsFragment.class.getName();
    /**
     * Holds a single shadow view: updateModeButtons shows or hides index 0 together with the mode
     * radio group, and applyTheme recolors every entry.
     */
    @BindViews({R.id.shadow_image_view_1})
    protected ImageView[] shadowImageViews;
    /**
     * Rx-style bus whose BluetoothBulbConnectionRxEvent stream subscribeBluetoothEvents listens to
     * while a Bluetooth group connects.
     */
    protected com.brimedor.smartbulb2.util.EventBus preferences;
    @BindView(R.id.toolbar)
    protected ViewGroup toolbar;
    @BindView(R.id.groups_list)
    protected RecyclerView groupsRecyclerView;
    @BindView(R.id.groups_list_swipeRefreshLayout)
    protected SwipeRefreshLayout groupsSwipeRefreshLayout;
    @BindView(R.id.no_bulbs_text)
    protected TextView noGroupsTextView;
    @BindView(R.id.radioViewGroup)
    protected ViewGroup radioViewGroup;
    @BindView(R.id.setBluetooth_button)
    protected Button bluetoothButton;
    @BindView(R.id.setWifi_button)
    protected Button wifiButton;
    GroupsAdapter groupsAdapter;
    /**
     * Groups shown by the adapter. refreshGroups clears it, the load callbacks refill it, and its
     * size is the target for the member-load counter.
     */
    List<Group> listOfGroups = new LinkedList<>();
    /**
     * DBFlow cursor over all Group rows, reopened in onViewCreated, handed to EditGroupFragment
     * and closed in onDestroy.
     */
    private com.raizlabs.android.dbflow.list.FlowCursorList<Group> groupsList;
    /**
     * Attempts left for each pending device, index-aligned with groupDevices. Each starts at 4,
     * retryDevice decrements it on a failed connection, and removeConnectedDevice shifts it left
     * when a device connects.
     */
    private int[] brightnessLevels;
    /**
     * Non-null only while a Bluetooth group connection is running. isIdle tests it, so taps and
     * mode switches wait until resetConnection clears it.
     */
    private Group selectedGroup = null;
    /**
     * Devices of selectedGroup that were not connected when it was chosen; each entry leaves as
     * its device connects.
     */
    private ArrayList<BulbDevice> groupDevices = new ArrayList<>();
    private SmartBulbApi webClient = SmartBulbApiProvider.getApi();

    /**
     * Pending 15-second timer, cancelled by resetConnection.
     */
    private Subscription bleTimeoutSubscription;
    private Subscription bleEventSubscription;
    /**
     * Counter of the latest local load. Member callbacks that carry a different counter belong to
     * an older refresh and are not counted.
     */
    private AtomicInteger activeLoadCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationLoader.getComponent().inject(this);
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_groups, container, false);
		// Binds the annotated views here, so they exist before onViewCreated and the later
		// callbacks use them.
		ButterKnife.bind(this, view);
		return view;
	}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        groupsAdapter = new GroupsAdapter();
        groupsAdapter.setListener(this);
        groupsAdapter.setGroups(listOfGroups);
        groupsRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        groupsRecyclerView.setHasFixedSize(true);
        groupsRecyclerView.setAdapter(groupsAdapter);

        // Closes a cursor left from an earlier view of this instance before opening a new one.
        if (groupsList != null) {
            groupsList.close();
        }
        groupsList = com.raizlabs.android.dbflow.sql.language.SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                .from(Group.class).cursorList();
        groupsList.addOnCursorRefreshListener(GroupsDbChangeListener.create(this));

        // Pull-to-refresh stays off. The layout serves only as a spinner, and showRefreshing
        // enables it while a Bluetooth group connects.
        groupsSwipeRefreshLayout.setEnabled(false);
        updateModeButtons();
        applyTheme();
    }

    @Override
    public void onStart() {
        super.onStart();
        trackEvent("view", "screen", "Groups", "");
        // Reloads on every start, so the list follows the current protocol and database.
        refreshGroups();
    }

    @Override
    public void onDestroy() {
        // Stops the timer and the bus subscription so their callbacks no longer reach this
        // fragment, then releases the cursor.
        cancelBleTimeout();
        unsubscribeBluetoothEvents();
        if (groupsList != null) {
            groupsList.close();
        }
        super.onDestroy();
    }

    @Override
    public String getScreenName() {
        return "Groups screen";
    }

    @Override
    public void onGroupClicked(final Group group) {
        // Ignored while not resumed or while another Bluetooth group is still connecting.
        if (!resumed || !isIdle()) { return; }

        // hasBulbs also strips null entries from the member list, so the toast covers a null list,
        // a missing list and a list of only nulls.
        if (!hasBulbs(group)) {
            Toast.makeText(getActivity(), R.string.bulbs_no_in_group, Toast.LENGTH_LONG).show();
            return;
        }
        // Non-zero types are handled bulb by bulb. The loop stops at the first member with no
        // registered device, and later members are left untouched.
        if (group.type != 0) {
            // turn every bulb on/off, connecting it first where needed
            for (Bulb bulb : group.members) {
                final BulbDevice device = bulbDevice.findDevice(bulb);
                if (device == null) {
                    break;
                }
                if (device.isConnected()) {
                    toggleGroupPower(device, bulb, group);
                } else {
                    // An unconnected bulb is toggled from the listener once it connects, after its
                    // device is registered under the bulb the listener receives.
                    device.setListening(true, new ConnectionListenerAdapter() {
                        @Override
                        public void onConnected(Bulb bulb) {
                            bulbDevice.registerDevice(bulb, device);
                            toggleGroupPower(device, bulb, group);
                        }
                    });
                }
            }
        } else {
            // bluetooth groups are limited in size
            if (isOverGroupLimit(group)) {
                // Drops members beyond the limit returned by Compat.ApiLevel.getSdkLevel() and
                // saves the shorter list before connecting.
                trimGroupToLimit(group);
            }
            // connect the group's bulbs that are not connected yet
            selectGroup(group);
        }
    }

    @Override
    public void onGroupConnectClicked(final Group group) {
        // Unlike onGroupClicked, this does not check isIdle, so it can open the control screen
        // while a connection attempt runs.
        if (!resumed) { return; }
        if (!hasBulbs(group)) {
            Toast.makeText(getActivity(), R.string.bulbs_no_in_group, Toast.LENGTH_LONG).show();
            return;
        }
        // Only type 0 groups are trimmed, as in onGroupClicked.
        if (group.type == 0 && isOverGroupLimit(group)) {
            trimGroupToLimit(group);
        }
        trackEvent("click", "menu", "Connect to Group");
        openControlScreen(group);
    }

    @Override
    public void onGroupEditClicked(final Group group) {
        trackEvent("click", "button", "Edit Group Button");
        // Passes the shared cursor, so the editor works on the same Group rows.
        showFragment(EditGroupFragment.newInstance(group, groupsList));
    }

    @Override
    protected void onThemeChanged(int theme) {
        applyTheme();
    }

    /**
     * The default thread mode delivers on the posting thread. refreshGroups touches the adapter,
     * so this event must be posted from the main thread.
     */
    @Subscribe
    public void onRerfreshGroupEvent(RefreshGroupsEvent event) {
        refreshGroups();
    }

    @OnClick(R.id.preferences_button)
    protected void onPreferencesClicked() {
        openFragment(new PreferencesFragment());
    }

    @OnClick(R.id.setWifi_button)
    protected void onWifiButtonClicked() {
        // Ignored while a Bluetooth group connects or when WiFi is already chosen.
        if (!isIdle() || Prefs.getProtocol(getActivity()) == 1) {
            return;
        }
        trackEvent("click", "button", "WiFi Button");
        Prefs.setProtocol(getActivity(), 1);
        updateModeButtons();
        refreshGroups();
        // Tags the event with this class's simple name, so onSourceModeChanged here skips it while
        // other screens update.
        EventBus.getDefault().post(new ModeEvent(GroupsFragment.class.getSimpleName(), true));
    }

    @OnClick(R.id.setBluetooth_button)
    protected void onBluetoothButtonClicked() {
        if (!isIdle() || Prefs.getProtocol(getActivity()) == 0) {
            return;
        }
        trackEvent("click", "button", "Bluetooth Button");
        Prefs.setProtocol(getActivity(), 0);
        updateModeButtons();
        refreshGroups();
        EventBus.getDefault().post(new ModeEvent(GroupsFragment.class.getSimpleName(), true));
    }

    @Override
    protected void onSourceModeChanged(String from, boolean immediate) {
        // Changes started by this fragment were already applied by its own button handlers.
        if (! from.equals(GroupsFragment.class.getSimpleName())) {
            updateModeButtons();
            // Without immediate, only the buttons change, and the list waits for the next refresh.
            if (immediate) {
                refreshGroups();
            }
        }
    }

    @OnClick(R.id.add_button)
    protected void onAddButtonClicked(final ImageButton anchor) {
        ContextThemeWrapper ctx;
        // Mode 1 gives the dark popup style; any other value falls back to the light one.
        if (DialogTheme.getMode() == 1) {
            ctx = new ContextThemeWrapper(getActivity(), R.style.PopupThemeDark);
        } else {
            ctx = new ContextThemeWrapper(getActivity(), R.style.PopupThemeLight);
        }
        final PopupMenu popupMenu = new PopupMenu(ctx, anchor);
        // Protocol 0 gets the Bluetooth menu, and any other value gets the WiFi menu.
        if (Prefs.getProtocol(getActivity()) == 0) {
            popupMenu.getMenuInflater().inflate(R.menu.menu_bluetooth, popupMenu.getMenu());
        } else {
            popupMenu.getMenuInflater().inflate(R.menu.menu_wifi, popupMenu.getMenu());
        }
        popupMenu.setOnMenuItemClickListener(GroupsMenuItemListener.create(this, popupMenu));
        popupMenu.show();
    }

    /**
     * Always dismisses the popup and returns true, so every item counts as handled. Adding a group
     * casts the host activity to BulbsFragment.AddGroupListener, so the host must implement it.
     */
    boolean onAddItemChosen(PopupMenu popupMenu, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add_group:
                ((BulbsFragment.AddGroupListener) getActivity()).addGroup();
                break;
            case R.id.add_wifi:
                // The bulbs tab takes the new bulb through its setup.
                findFragment(BulbsFragment.class).openWifiSetup();
                break;
            default:
                break;
        }
        popupMenu.dismiss();
        return true;
    }

    /**
     * Runs on the main thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRefreshEvent(RefreshEvent event) {
        Log.d("RefreshEvent", "refresh get");
        refreshGroups();
    }

    public void refreshGroups() {
        // Empties the visible list at once; the load callbacks fill it again.
        listOfGroups.clear();
        groupsAdapter.notifyDataSetChanged();
        // Bluetooth mode and logged-out WiFi read only the database. Logged-in WiFi first pulls
        // groups from the server, and the response handler then reloads from the database.
        if (Prefs.getProtocol(getActivity()) == 0) {
            loadLocalGroups();
        } else {
            if (Prefs.AccountStore.isLoggedIn(getActivity())) {
                loadRemoteGroups();
            } else {
                loadLocalGroups();
            }
        }
    }

    /**
     * If every member is already connected, the group is toggled at once and the state is reset.
     * Otherwise the counters, bus subscription and 15-second timer are set up before the spinner
     * shows, and each pending device gets setListening(false, null). Connection events then drive
     * removeConnectedDevice or retryDevice until the list empties, the attempts run out or the
     * timer fires.
     */
    private void selectGroup(final Group group) {
        selectedGroup = group;
        updateConnectedDevices(group.members);
        if (groupDevices.isEmpty()) {
            connectGroupDevices();
        } else {
            initDeviceStates();
            subscribeBluetoothEvents();
            startBleTimeout();
            showRefreshing();
            disconnectDevices();
        }
    }

    /**
     * A member without a registered device gets a new BleBulbDevice registered for it, so later
     * findDevice calls find it. Only devices not yet connected are kept.
     */
    private void updateConnectedDevices(List<Bulb> groupMembers) {
        groupDevices.clear();
        for (Bulb bulb : groupMembers) {
            BulbDevice device = bulbDevice.findDevice(bulb);
            if (device == null) {
                device = new BleBulbDevice(bulb);
                bulbDevice.registerDevice(bulb, device, groupMembers);
            }
            if (! device.isConnected()) {
                groupDevices.add(device);
            }
        }
    }

    private void initDeviceStates() {
        // One counter per pending device, each starting at 4 attempts.
        brightnessLevels = new int[groupDevices.size()];
        Arrays.fill(brightnessLevels, 4);
    }

    private void disconnectDevices() {
        for (BulbDevice device : groupDevices) {
            device.setListening(false, null);
        }
    }

    /**
     * Works on whatever groupDevices still holds. After a full connection the list is already
     * empty, so only an attempt cut short by the timer or by retries releases anything here.
     */
    private void releaseDevices() {
        for (BulbDevice device : groupDevices) {
            // A pending device's connection attempt ends with it: the shared map no longer holds it.
            device.disconnect();
            bulbDevice.releaseDevice(device);
        }
    }

    /**
     * Toggles the selected group's members in order, stopping at the first one without a
     * registered device. It then always ends the attempt through resetConnection, even when
     * nothing was toggled.
     */
    private void connectGroupDevices() {
        if (selectedGroup == null) { return; }
        for (Bulb bulb : selectedGroup.members) {
            final BulbDevice device = bulbDevice.findDevice(bulb);
            if (device == null) {
                break;
            }
            // turn on/off
            toggleGroupPower(device, bulb, selectedGroup);
        }
        resetConnection();
    }

    /**
     * The timer and the bus subscription stop before the devices they refer to are released.
     * Clearing selectedGroup makes isIdle true again.
     */
    private void resetConnection() {
        cancelBleTimeout();
        unsubscribeBluetoothEvents();
        releaseDevices();
        groupDevices.clear();
        selectedGroup = null;
        hideRefreshing();
    }

    private boolean isIdle() { return selectedGroup == null; }

    /**
     * Removes null members in place as a side effect, so the member list it receives must support
     * removal.
     */
    private boolean hasBulbs(Group group) {
        if (group == null || group.members == null) { return false; }
        removeNullBulbs(group.members);
        return !group.members.isEmpty();
    }

    private boolean isOverGroupLimit(Group group) {
        // Example: with a limit of 5, a group of 6 members is over the limit and a group of 5 is
        // not.
        return group != null && group.members != null && group.members.size() > Compat.ApiLevel.getSdkLevel();
    }

    private void trimGroupToLimit(Group group) {
        if (! isAdded()) { return; }
        RemoteLog.start();
        RemoteLog.append2("GroupsFragment.removeExtraBleBulbs()");
        RemoteLog.append2("group type = " + group.type);
        RemoteLog.append2("group size = " + group.members.size());
        // The diagnostics sent through RemoteLog include the secure ANDROID_ID and the build
        // details.
        String android_id = Settings.Secure.getString(getActivity().getContentResolver(),
                                                      Settings.Secure.ANDROID_ID);
        RemoteLog.append2("Device: [" + android_id + "] "
                + Build.MANUFACTURER + " - " + Build.MODEL + " (" + Build.DEVICE + ")");
        RemoteLog.append2("OS: " + Build.VERSION.RELEASE);
        RemoteLog.flush();
        // subList keeps the first N members as a view over the old list, and the saved rows follow
        // this view.
        group.members = group.members.subList(0, Compat.ApiLevel.getSdkLevel());
        saveGroupBulbs(group);
        // Redraws only this group's row.
        groupsAdapter.notifyItemChanged(listOfGroups.indexOf(group));
        Toast.makeText(getActivity(), R.string.groups_ble_shrank, Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces the group's membership: all BulbGroupMember rows with its id are deleted before the
     * current members are written.
     */
    private void saveGroupBulbs(final Group group) {
        final java.util.List<Bulb> groupMembers = group.members;
        // delete old
        com.raizlabs.android.dbflow.sql.language.SQLite
                .delete()
                .from(BulbGroupMember.class)
                .where(new com.raizlabs.android.dbflow.sql.language.SQLOperator[]{BulbGroupMemberAdapter.GROUP_ID.eq(Integer.valueOf(group.id))})
                .execute();
        // create associations with bulbs
        for (Bulb bulb : groupMembers) {
            // Writes one membership row per remaining member. A row that fails with
            // SQLiteException is skipped, and the loop goes on.
            BulbGroupMember bgm = new BulbGroupMember();
            bgm.setBulb(bulb);
            bgm.setGroup(group);
            try {
                bgm.save();
            } catch (SQLiteException ignored) { }
        }
    }

    private void startControlActivity(String groupName, Bulb... members) {
        // Posts BluetoothScanEvent(false) before the control screen opens. The group name travels
        // under "group" and the bulbs as an ArrayList extra under "bulbs".
        EventBus.getDefault().post(new BluetoothScanEvent(false));
        startActivity(new Intent(getActivity(), ControlActivity.class)
                .putExtra("group", groupName)
                .putExtra("bulbs", new ArrayList<Bulb>(Arrays.asList(members))));
    }

    /**
     * group.syncPending picks the direction. When it is set, the OFF branch calls queryHistory;
     * otherwise the ON branch calls queryDetails. Results are observed on the main thread, and a
     * null device or null observable sends nothing.
     */
    private void toggleGroupPower(final BulbDevice device,
                                  final Bulb bulb,
                                  final Group group) {
        if (group.syncPending) {
            trackEvent("click", "button", "OFF Button");
            if (device != null) {
                Observable<byte[]> observable = device.queryHistory();
                if (observable != null) {
                    observable.observeOn(AndroidSchedulers.mainThread())
                              .subscribe(GroupsBytesHandler.create(this, group, bulb),
                                 GroupsErrorLogger.getInstance());
                }
            }
        } else {
            trackEvent("click", "button", "ON Button");
            if (device != null) {
                Observable<byte[]> observable = device.queryDetails();
                if (observable != null) {
                    observable.observeOn(AndroidSchedulers.mainThread())
                              .subscribe(GroupsBytesRetryHandler.create(this, group, bulb),
                                 GroupsThrowableLogger.getInstance());
                }
            }
        }
    }

    /**
     * Clearing syncPending makes the next toggleGroupPower on this group take the ON branch. The
     * whole adapter is redrawn.
     */
    void onGroupSwitchedOff(Group group, Bulb bulb, byte[] bytes) {
        bulb.info.on = false;
        group.syncPending = false;
        groupsAdapter.notifyDataSetChanged();
    }

    /**
     * Setting syncPending sends the next toggleGroupPower for this group down the OFF branch.
     */
    void onGroupSwitchedOn(Group group, Bulb bulb, byte[] bytes) {
        bulb.info.on = true;
        group.syncPending = true;
        groupsAdapter.notifyDataSetChanged();
    }

    static void logSwitchError(Throwable error) {
        EventLogger.logError(TAG, error);
    }

    private void loadLocalGroups() {
        Log.d(TAG, "Refreshing local");
        // Async query for the groups whose type equals the current protocol, sorted by name in
        // ascending order. The result goes to GroupsDbListHandler.
        com.raizlabs.android.dbflow.sql.language.SQLite
                .select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                .from(Group.class)
                .where(new com.raizlabs.android.dbflow.sql.language.SQLOperator[]{GroupAdapter.TYPE.eq(Integer.valueOf(Prefs.getProtocol(getActivity())))})
                .orderBy(GroupAdapter.NAME, true)
                .async()
                .queryListResultCallback(GroupsDbListHandler.create(this))
                .execute();
    }

    void onLocalGroupsLoaded(QueryTransaction transaction, List<Group> groups) {
        listOfGroups.clear();
        listOfGroups.addAll(groups);
        if (!listOfGroups.isEmpty()) {
            // A fresh counter per load. Storing it in activeLoadCount marks the callbacks of every
            // older load as stale.
            AtomicInteger loadedCount = new AtomicInteger(0);
            activeLoadCount = loadedCount;
            // load the bulbs of every group, the list is shown once all are loaded
            for (Group group : listOfGroups) {
                com.raizlabs.android.dbflow.sql.language.SQLite
                        .select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                        .from(BulbGroupMember.class)
                        .where(new com.raizlabs.android.dbflow.sql.language.SQLOperator[]{BulbGroupMemberAdapter.GROUP_ID.eq(Integer.valueOf(group.id))})
                        .async()
                        .queryListResultCallback(GroupsListHandler.create(this, group, loadedCount))
                        .execute();
            }
        } else {
            // With no groups there are no member queries, so the empty state is shown here.
            groupsAdapter.setGroups(listOfGroups);
            noGroupsTextView.setVisibility(View.VISIBLE);
            groupsAdapter.notifyDataSetChanged();
        }
    }

    void onGroupMembersLoaded(Group group, AtomicInteger loadedCount, QueryTransaction transaction,
            List<BulbGroupMember> groupMembers) {
        // Bulbs are taken from the rows, filtered through GroupsItemFilter and stripped of nulls
        // before they replace group.members.
        List<Bulb> members = com.annimon.stream.Stream.of(groupMembers)
                .map(BulbGroupMember::getBulb)
                .filter(GroupsItemFilter.getInstance())
                .toList();
        removeNullBulbs(members);
        group.members = members;
        // One connected member is enough to set syncPending, which sends the next tap on this
        // group down the OFF branch.
        for (Bulb bulb : members) {
            BulbDevice device = bulbDevice.findDevice(bulb);
            if (device != null && device.isConnected()) {
                group.syncPending = true;
                break;
            }
        }
        // Only callbacks of the current load count. Example: with 3 groups the counter goes 1, 2,
        // 3, and only the third callback cleans, sorts and shows the list. A callback from a
        // superseded load fails the first check and does not increment anything.
        if (loadedCount == activeLoadCount && loadedCount.incrementAndGet() == listOfGroups.size()) {
            removeNullBulbs(listOfGroups);
            Collections.sort(listOfGroups, GroupsBulbComparator.getInstance());
            groupsAdapter.setGroups(listOfGroups);
            noGroupsTextView.setVisibility(listOfGroups.isEmpty() ? View.VISIBLE : View.INVISIBLE);
            groupsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Takes a raw List so it serves both bulb and group lists. Removing through the iterator
     * avoids a ConcurrentModificationException but needs a list that supports remove.
     */
    private void removeNullBulbs(List bulbs) {
        if (bulbs == null) { return; }
        for (Iterator iterator = bulbs.iterator(); iterator.hasNext(); ) {
            if (iterator.next() == null) {
                iterator.remove();
            }
        }
    }

    /**
     * True for any non-null bulb.
     */
    static boolean isListed(Bulb bulb) {
        return bulb != null;
    }

    /**
     * Uses String.compareTo, so the order is case-sensitive and follows character codes.
     */
    static int byName(Group first, Group second) {
        return first.name.compareTo(second.name);
    }

    /**
     * The request runs on the io scheduler, and its result or error is handled on the main thread.
     */
    private void loadRemoteGroups() {
        webClient.getGroups()
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribeOn(rx.schedulers.Schedulers.io())
                 .subscribe(GroupsResponseHandler.create(this),
                    GroupsLoadErrorHandler.create(this));
    }

    void onGroupsResponse(GroupsResponse response) {
        // The response can arrive after detach, when getActivity returns null.
        if (! isAdded()) { return; }
        if (response.ok) {
            // Each remote group is saved on its own. One that fails to save is logged and skipped,
            // and the list is then read back from the database so remote groups show the same way
            // as local ones.
            for (RemoteGroup remote : response.groups) {
                Group group = remote.toGroup();
                try {
                    group.save();
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
            loadLocalGroups();
        } else {
            Toast.makeText(getActivity(), R.string.groups_edit_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the empty-state text and the error message, and the list stays as refreshGroups
     * cleared it.
     */
    void onGroupsLoadError(Throwable throwable) {
        if (! isAdded()) { return; }
        noGroupsTextView.setVisibility(View.VISIBLE);
        Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    private void openControlScreen(Group group) {
        // Copies the members into an array for the varargs parameter of startControlActivity.
        startControlActivity(group.name,
                             group.members.toArray(new Bulb[group.members.size()]));
    }

    private void updateModeButtons() {
        boolean isAvailableBLE  = Prefs.isQuickAccessBluetooth(getActivity());
        boolean isAvailableWiFi = Prefs.isQuickAccessWifi(getActivity());

        // The mode selector is hidden when exactly one of Bluetooth and WiFi quick access is on.
        // It is shown when both are on or neither is.
        if ((isAvailableWiFi && ! isAvailableBLE) ||
            (isAvailableBLE && ! isAvailableWiFi))
        {
            radioViewGroup.setVisibility(View.GONE);
            shadowImageViews[0].setVisibility(View.GONE);
        } else {
            radioViewGroup.setVisibility(View.VISIBLE);
            shadowImageViews[0].setVisibility(View.VISIBLE);
        }

        // select the button of the current protocol
        int mode = Prefs.getProtocol(getActivity());
        // Values other than 0 and 1 leave the selection as it was.
        if (mode == 0) {
            bluetoothButton.setSelected(true);
            wifiButton.setSelected(false);
        } else if (mode == 1) {
            bluetoothButton.setSelected(false);
            wifiButton.setSelected(true);
        }
    }

    private void applyTheme() {
        // Mode 0 applies day colors and mode 1 night colors. Other modes change nothing but still
        // redraw the rows.
        if (DialogTheme.getMode() == 0) {
            getView().setBackgroundResource(R.color.dayBackground);
            toolbar.setBackgroundResource(R.color.dayItemBackground);
            for (ImageView imageView : shadowImageViews)
                imageView.setBackgroundResource(R.drawable.shadow_white);

            bluetoothButton.setTextColor(ContextCompat.getColorStateList(getActivity(), R.color.selector_button_day));
            wifiButton.setTextColor(ContextCompat.getColorStateList(getActivity(), R.color.selector_button_day));

            noGroupsTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.dayTextColor));

            groupsSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(getActivity(), R.color.dayItemBackground));
            groupsSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.selector_button_day));
        }

        if (DialogTheme.getMode() == 1) {
            getView().setBackgroundResource(R.color.nightBackground);
            toolbar.setBackgroundResource(R.color.nightItemBackground);
            for (ImageView imageView : shadowImageViews)
                imageView.setBackgroundResource(R.drawable.shadow_dark);

            bluetoothButton.setTextColor(ContextCompat.getColorStateList(getActivity(), R.color.selector_button_night));
            wifiButton.setTextColor(ContextCompat.getColorStateList(getActivity(), R.color.selector_button_night));

            noGroupsTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.nightTextColor));

            groupsSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(getActivity(), R.color.nightItemBackground));
            groupsSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.selector_button_night));
        }

        groupsAdapter.notifyDataSetChanged();

    }

    /**
     * Enables the layout only while it spins, so it cannot be pulled to refresh at other times.
     * Repeated calls do nothing.
     */
    private void showRefreshing() {
        if (groupsSwipeRefreshLayout.isRefreshing()) {
            return;
        }
        groupsSwipeRefreshLayout.setEnabled(true);
        groupsSwipeRefreshLayout.setRefreshing(true);
    }

    private void hideRefreshing() {
        if (! groupsSwipeRefreshLayout.isRefreshing()) {
            return;
        }
        groupsSwipeRefreshLayout.setRefreshing(false);
        groupsSwipeRefreshLayout.setEnabled(false);
    }

    private void startBleTimeout() {
        // After 15000 ms the timer emits once on the main thread to GroupsCountHandler, and errors
        // go to GroupsErrorHandler.
        bleTimeoutSubscription =
                Observable.timer(15000L, TimeUnit.MILLISECONDS)
                         .observeOn(AndroidSchedulers.mainThread())
                             .subscribe(GroupsCountHandler.create(this),
                                GroupsErrorHandler.create(this));
    }

    void onBleConnectionTimeout(Long sequence) {
        // A timer that fires after the attempt has ended does nothing.
        if (selectedGroup == null) {
            return;
        }
        resetConnection();
        cancelBleTimeout();
        // The toast needs an attached activity, but the reset happens regardless.
        if (isAdded()) {
            Toast.makeText(getActivity(), R.string.error_ble_connection_timeout, Toast.LENGTH_SHORT).show();
        }
    }

    void onBleTimeoutError(Throwable error) {
        // Any timer failure also ends the attempt, so the screen does not stay busy.
        resetConnection();
        Log.d(TAG, "subscribeToBleGroupConnectionTimeout() got error: " + error.toString());
    }

    private void cancelBleTimeout() {
        // Unsubscribes only a live subscription, so this can be called at any time, including
        // before any timer exists.
        if (bleTimeoutSubscription != null && ! bleTimeoutSubscription.isUnsubscribed()) {
            bleTimeoutSubscription.unsubscribe();
        }
    }

    private void subscribeBluetoothEvents() {
        // Takes only connection events from the bus and handles them on the main thread, where
        // groupDevices and brightnessLevels are changed.
        bleEventSubscription = preferences.ofType(BluetoothBulbConnectionRxEvent.class)
                          .subscribeOn(rx.schedulers.Schedulers.io())
                              .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(GroupsBluetoothEventHandler.create(this),
                                     GroupsSyncErrorHandler.create(this));
    }

    void onBluetoothBulbConnection(BluetoothBulbConnectionRxEvent e) {
        // An event that arrives after the attempt ended only drops this leftover subscription.
        if (selectedGroup == null) {
            unsubscribeBluetoothEvents();
        } else {
            // Events are ignored for bulbs outside the group, for bulbs without a device, and for
            // devices that are no longer pending.
            if (selectedGroup.members.indexOf(e.bulb) < 0) {
                return;
            }
            BulbDevice device = bulbDevice.findDevice(e.bulb);
            if (device == null) {
                return;
            }
            int position = groupDevices.indexOf(device);
            if (position < 0) {
                return;
            }
            // A report that is neither connected nor carries a throwable is ignored.
            if (e.isConnected) {
                removeConnectedDevice(position);
            } else if (e.throwable != null) {
                retryDevice(position);
            }
        }
    }

    /**
     * Keeps the counters aligned with the devices. Example: devices [A, B, C] with counters [4, 2,
     * 3]; B connects at position 1, so C's 3 moves left and the last slot becomes -1, giving [A,
     * C] and [4, 3, -1]. The array keeps its length, and only the first groupDevices.size()
     * entries count.
     */
    private void removeConnectedDevice(int position) {
        groupDevices.remove(position);
        System.arraycopy(brightnessLevels, position + 1,
                         brightnessLevels,   position,
                         brightnessLevels.length - 1 - position);
        brightnessLevels[brightnessLevels.length - 1] = -1;
        if (groupDevices.isEmpty()) {
            // all devices connected
            connectGroupDevices();
        }
    }

    /**
     * Counts failures per device. From 4, the first three failures leave 3, 2 and 1 with
     * setListening(false, null), and the fourth leaves 0 with setListening(true, null). The next
     * failure finds 0 and ends the whole attempt.
     */
    private void retryDevice(int position) {
        if (brightnessLevels[position] <= 0) {
            // reached max attempts
            resetConnection();
        } else {
            brightnessLevels[position]--;
            BulbDevice device = groupDevices.get(position);
            device.setListening(brightnessLevels[position] == 0, null);
        }
    }

    /**
     * An Rx stream stops after an error, so the subscription is replaced to keep receiving
     * connection events.
     */
    void onBleError(Throwable e) {
        Log.e(TAG, e.toString());
        unsubscribeBluetoothEvents();
        subscribeBluetoothEvents();
    }

    private void unsubscribeBluetoothEvents() {
        if (bleEventSubscription != null && ! bleEventSubscription.isUnsubscribed()) {
            bleEventSubscription.unsubscribe();
        }
    }

}
