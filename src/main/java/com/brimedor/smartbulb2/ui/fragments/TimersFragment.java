/*
 * Lists up to six timer schedules read from the bulbs of the hosting ControlActivity, and lets the
 * user add, edit and remove them. On activity creation it takes the bulbs, sets up the list and
 * sends a timer request. While a pull-to-refresh spinner runs, it listens on the event bus for a
 * Wi-Fi or Bluetooth reply. A reply about one of these bulbs replaces the list, and a runnable
 * posted 5 seconds later can stop the wait. upsertTimer and removeTimer change the local list,
 * update the adapter and the add button, and then send the whole list to the bulbs. onDestroy ends
 * both subscriptions and releases the bulbs.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimedor.smartbulb2.ApplicationLoader;
import com.brimedor.smartbulb2.EventLogger;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.events.rx_bus.BluetoothBulbTimersRxEvent;
import com.brimedor.smartbulb2.events.rx_bus.WifiBulbTimersRxEvent;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.TimerSchedule;
import com.brimedor.smartbulb2.ui.activities.ControlActivity;
import com.brimedor.smartbulb2.ui.adapters.TimersAdapter;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.util.EventBus;
import com.brimedor.smartbulb2.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class TimersFragment extends BaseBulbFragment {
    public static final String TAG12 = TimersFragment.class.getName();

    @BindView(R.id.toolbar) protected ViewGroup toolbar;
    @BindView(R.id.img_shadow) protected ImageView shadowImageView;
    @BindView(R.id.swipe_refresh_timers) protected SwipeRefreshLayout timersSwipeRefreshLayout;
    @BindView(R.id.list_timers) protected RecyclerView timersRecyclerView;
    @BindView(R.id.btn_add_timer) protected FloatingActionButton fab;

    /**
     * Created in setupRecyclerView. The reply handlers, upsertTimer and removeTimer all notify it,
     * so they need onActivityCreated to have run first.
     */
    private TimersAdapter adapter;

    /**
     * Each subscription is replaced on every fetch, and ended after its own reply, on timeout, or
     * in onDestroy.
     */
    private rx.Subscription wifiSubscription;
    private rx.Subscription bluetoothSubscription;

    /**
     * fetchTimers subscribes through this bus, so it must be set before onActivityCreated runs.
     */
    protected EventBus commander;
    /**
     * The schedules being shown; the reply handlers cap it at six entries.
     */
    private List<TimerSchedule> timers = new ArrayList<>();
    /**
     * True from fetchTimers until a reply about one of the bulbs arrives; onFetchTimeout does
     * nothing once it is false.
     */
    private boolean awaitingBulbReply = false;

    /**
     * Replaced by the host's list in loadBulbs. It stays empty when the host is not a
     * ControlActivity.
     */
    private List<Bulb> bulbs = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs in onCreate so that its fields are filled before onActivityCreated
        // subscribes and sends requests.
        ApplicationLoader.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View content = inflater.inflate(R.layout.fragment_timers, container, false);
        // Binding here means every bound field exists before onActivityCreated uses them.
        ButterKnife.bind(this, content);
        return content;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Bulbs are loaded first because fetchTimers requests from them and filters replies by
        // them. The adapter exists before the fetch because the reply handlers notify it.
        loadBulbs();
        setupRecyclerView();

        fetchTimers();

        applyTheme();
    }

    @Override
    public void onStart() {
        super.onStart();

        sendAnalyticsEvent("view", "screen", "Timer List", "");
    }

    @Override
    public void onDestroy() {
        unsubscribeWifi();
        unsubscribeBluetooth();

        ColorCommands.releaseBulbs(bulbs);

        timers.clear();
        super.onDestroy();
    }

    @Override
    public String getScreenName() {
        return "Timer List";
    }

    @Override
    protected void onThemeChanged(final int mode) {
        applyTheme();
    }

    @OnClick(R.id.btn_add_timer)
    protected void onAddTimerClick() {
        trackAction("click", "button", "Add Button");
        // hasBulbs reloads the bulbs from the host once before giving up. With none, the user gets
        // a long toast and the screen is left.
        if (!hasBulbs()) {
            Toast.makeText(getActivity(), R.string.error_add_timer_for_empty_bulbs_list, Toast.LENGTH_LONG).show();

            // leave the timers screen
            getActivity().onBackPressed();
        } else {
            // wrap the first bulb in a timer editor fragment
            final Fragment fragment = EditTimerFragment.forSchedule(bulbs.get(0));

            // navigate to the timer editor
            showFragment(fragment);
        }
    }

    @OnClick(R.id.btn_back)
    protected void onBackClick() {
        getActivity().onBackPressed();
    }

    /**
     * Adds a new timer or replaces an existing one, then syncs the timers to the bulbs.
     *
     * @param schedule schedule that was updated or created
     */
    public void upsertTimer(final TimerSchedule schedule) {
        trackAction("click", "menu", "Selected timer");
        // contains and indexOf rely on TimerSchedule.equals. For example, with [A, B] and a
        // schedule equal to B, index 1 is replaced and item 1 is refreshed.
        if (timers.contains(schedule)) {
            Log.d(TAG12, "Changed existing timer");
            // replace it
            timers.set(timers.indexOf(schedule), schedule);
            adapter.notifyItemChanged(timers.indexOf(schedule));
        } else {
            Log.d(TAG12, "Added timer");
            // add if it's a new one
            if (timers.add(schedule)){
                adapter.notifyItemInserted(timers.indexOf(schedule));
            }
        }

        // The add button is hidden once the list holds six timers.
        updateFabVisibility();

        // Every change resends the full list rather than only the changed entry.
        syncTimers();
    }

    /**
     * Removes a timer from the list, then syncs the timers to the bulbs.
     *
     * @param s timer to remove
     */
    public void removeTimer(TimerSchedule s) {
        int timerIndex = timers.indexOf(s);

        // An unknown timer is ignored, and no sync is sent.
        if (timerIndex < 0) return;

        // delete the timer
        timers.remove(timerIndex);
        // The index is read before removal, so the adapter is told which position disappeared.
        adapter.notifyItemRemoved(timerIndex);
        updateFabVisibility();
        syncTimers();
    }

    protected void applyTheme(){
        // Mode 0 applies day colors and mode 1 night colors; any other mode leaves the view
        // unchanged. Needs getView() and the bound fields to be non-null.
        if (DialogTheme.getMode() == 0) {
            // set day theme background
            this.getView().setBackgroundResource(R.color.dayBackground);
            // set selected mode theme toolbar background
            this.toolbar.setBackgroundResource(R.color.dayItemBackground);
            // set corresponding shadow
            this.shadowImageView.setBackgroundResource(R.drawable.shadow_white);

            // The spinner's disc and arrow colors follow the theme, so the refresh indicator
            // matches the current mode.
            timersSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(
                    android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.dayItemBackground)
            );
            timersSwipeRefreshLayout.setColorSchemeColors(
                    android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.selector_button_day)
            );
        }
        if (DialogTheme.getMode() == 1) {
            // set night theme to background
            this.getView().setBackgroundResource(R.color.nightBackground);
            // set selected mode theme toolbar background
            this.toolbar.setBackgroundResource(R.color.nightItemBackground);
            // set corresponding shadow
            this.shadowImageView.setBackgroundResource(R.drawable.shadow_dark);

            timersSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(
                    android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.nightItemBackground)
            );
            timersSwipeRefreshLayout.setColorSchemeColors(
                    android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.selector_button_night)
            );
        }
    }

    private void startRefresh() {
        // The layout is enabled first, because setupRecyclerView and stopRefresh leave it
        // disabled. When a refresh is already running, nothing changes.
        if (!timersSwipeRefreshLayout.isRefreshing()) {
            timersSwipeRefreshLayout.setEnabled(true);
            timersSwipeRefreshLayout.setRefreshing(true);
        }
    }

    private void stopRefresh() {
        // Disabling after the spinner stops keeps the user from starting a pull-to-refresh that
        // nothing handles.
        if (timersSwipeRefreshLayout.isRefreshing()) {
            timersSwipeRefreshLayout.setRefreshing(false);
            timersSwipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * Checks whether the current fragment has the bulbs to work with.
     *
     * @return true or false, depending on bulbs availability
     */
    private boolean hasBulbs() {
        // reload the bulbs if the list is empty
        if (bulbs.isEmpty()) {
            loadBulbs();
        }

        // still empty means there are no bulbs to work with
        return !bulbs.isEmpty();
    }

    /**
     * Takes the bulbs from the hosting activity if it is a ControlActivity.
     */
    private void loadBulbs() {
        final FragmentActivity actv = getActivity();
        // With any other host, the current bulbs list is kept unchanged.
        if (actv instanceof ControlActivity) {
            bulbs = ((ControlActivity) actv).getBulbs();
        }
    }

    private void setupRecyclerView() {
        adapter = new TimersAdapter();
        adapter.setTimers(timers);
        adapter.setOnTimerClickListener(AdapterListenerFactory.create(this));

        timersRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // setHasFixedSize tells RecyclerView that item changes do not resize the list itself.
        timersRecyclerView.setHasFixedSize(true);
        timersRecyclerView.setAdapter(adapter);

        // disable swipe refresh before data is here
        timersSwipeRefreshLayout.setEnabled(false);

        // clear the data from older timers
        timers.clear();
    }

    void openTimerEditor(TimerSchedule s) {
        // A null schedule gets a short toast instead of opening the editor.
        if (s == null) {
            Toast.makeText(getActivity(), R.string.error_edit_null_timer, Toast.LENGTH_SHORT).show();
        } else {
            // wrap the data in a proper timer editor fragment
            final Fragment fragment = EditTimerFragment.forTimer(s);

            // navigate to the timer editor
            showFragment(fragment);
        }
    }

    private void fetchTimers() {
        // The spinner starts before the request, so the user sees loading until a reply arrives or
        // the wait ends.
        startRefresh();

        // stop waiting for the bulbs' reply after 5 seconds
        awaitingBulbReply = true;
        // postDelayed on the view runs the runnable on the main thread after 5000 ms;
        // awaitingBulbReply is set just before it so the wait starts counted.
        timersSwipeRefreshLayout.postDelayed(RefreshRunnableFactory.create(this), 5000L);

        // Both transports are listened to before the request goes out, so a fast reply is not
        // missed.
        subscribeWifiEvents();
        subscribeBluetoothEvents();
        RxUtils.subscribe(ColorCommands.requestTimers(bulbs));
    }

    final void onFetchTimeout() {
        // The method returns early when the fragment is detached or a reply already arrived.
        // Otherwise it ends both subscriptions and stops the spinner, keeping whatever timers the
        // list holds.
        if (!isAdded() || !awaitingBulbReply) return;

        unsubscribeWifi();
        unsubscribeBluetooth();

        stopRefresh();
    }

    private void updateFabVisibility() {
        // With five timers the button is visible; with six it becomes INVISIBLE, which keeps its
        // layout space.
        if (timers.size() < 6) {
            fab.setVisibility(View.VISIBLE);
        } else {
            fab.setVisibility(View.INVISIBLE);
        }
    }

    private void syncTimers() {
        // With no bulbs nothing is sent, but the local list change stays.
        if (!bulbs.isEmpty()) {
            RxUtils.subscribe(ColorCommands.setTimers(timers, bulbs));
        }
    }

    private void subscribeWifiEvents() {
        // Ending the previous subscription first keeps repeated fetches from stacking handlers on
        // the bus.
        unsubscribeWifi();
        // ofType passes on only Wi-Fi timer events. Results are observed on the main thread
        // because the handler touches the adapter and views.
        wifiSubscription = commander.ofType(WifiBulbTimersRxEvent.class)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(WifiEventActionFactory.create(this), WifiErrorActionFactory.getInstance());
    }

    void onWifiTimersReceived(final WifiBulbTimersRxEvent event) {
        // if the timers were not from our bulb - ignore it
        if (!bulbs.contains(event.bulb)) return;

        Log.d(TAG12, "processWifiBulbTimersRxEvent()");

        List<TimerSchedule> newTimers = event.timers;
        // Keeps at most six timers. For example, eight received timers become the first six, and
        // exactly six are kept whole.
        if (newTimers.size() >= 6) {
            newTimers = newTimers.subList(0, 6);
        }

        // addAll copies the kept elements into this fragment's own list, replacing the old
        // contents.
        timers.clear();
        timers.addAll(newTimers);
        updateFabVisibility();

        adapter.notifyDataSetChanged();

        // work is done - unsubscribe and continue
        unsubscribeWifi();

        stopRefresh();

        // Clearing the flag makes the pending timeout runnable's onFetchTimeout return early.
        awaitingBulbReply = false;
    }

    /** A failed timer request over either transport is only logged. */
    static void onTimerReqFailure(Throwable throwable) {
        EventLogger.logError(TAG12, throwable);
    }

    private void unsubscribeWifi() {
        // The null check covers onDestroy or a new fetch running before any subscription was made.
        if (wifiSubscription != null && !wifiSubscription.isUnsubscribed()) {
            wifiSubscription.unsubscribe();
        }
    }

    private void subscribeBluetoothEvents() {
        unsubscribeBluetooth();
        // Same as subscribeWifiEvents, but for Bluetooth timer events.
        bluetoothSubscription = commander.ofType(BluetoothBulbTimersRxEvent.class)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(BluetoothEventActionFactory.create(this), BluetoothErrorActionFactory.getInstance());
    }

    /**
     * Mirrors onWifiTimersReceived for replies that arrive over Bluetooth, with the same six-timer
     * cap.
     */
    void onBluetoothTimersReceived(final BluetoothBulbTimersRxEvent event) {
        // if the timers were not from our bulb - ignore it
        if (!bulbs.contains(event.bulb)) return;

        Log.d(TAG12, "processBluetoothBulbTimersRxEvent()");

        List<TimerSchedule> newTimers = event.timers;
        if (newTimers.size() >= 6) {
            newTimers = newTimers.subList(0, 6);
        }

        timers.clear();
        timers.addAll(newTimers);
        updateFabVisibility();

        adapter.notifyDataSetChanged();

        // work is done - unsubscribe and continue
        unsubscribeBluetooth();

        stopRefresh();

        awaitingBulbReply = false;
    }

    private void unsubscribeBluetooth() {
        // The null check covers onDestroy or a new fetch running before any subscription was made.
        if (bluetoothSubscription != null && !bluetoothSubscription.isUnsubscribed()) {
            bluetoothSubscription.unsubscribe();
        }
    }
}
