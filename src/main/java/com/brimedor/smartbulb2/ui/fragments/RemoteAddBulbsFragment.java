/*
 * Shows the bulbs of the cloud account merged with the bulbs known locally, lets the user check
 * which ones should be enabled, and sends the whole list back with a status for each bulb.
 * onActivityCreated builds the adapter and starts loadBulbs, and the web result is handled in
 * onBulbsLoaded. That method also starts one asynchronous local name lookup per remote bulb, and
 * onBulbNameLoaded takes the rows each lookup returns. The merged list is kept in bulbs and given
 * to the adapter, and onOkClicked reads the checked set back from the adapter. One counter array
 * is shared by all naming steps of a load, so unnamed bulbs get consecutive stub labels.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.BulbAdapter;
import com.brimedor.smartbulb2.events.AccountEvent;
import com.brimedor.smartbulb2.ui.adapters.CloudBulbsAdapter;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.web.SmartBulbApiProvider;
import com.brimedor.smartbulb2.web.SmartBulbApi;
import com.brimedor.smartbulb2.web.model.BulbsResponse;
import com.brimedor.smartbulb2.web.model.CommandResponse;
import com.brimedor.smartbulb2.web.model.RemoteBulb;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Fragment for adding bulbs to the cloud account of the user.
 */

public class RemoteAddBulbsFragment extends BaseFragment
implements CloudBulbsAdapter.BulbCheckListener {
    public static final String TAG = RemoteAddBulbsFragment.class.getName();

    @BindView(R.id.list_bulbs)
    protected RecyclerView bulbsRecyclerView;
    @BindView(R.id.toolbar)
    protected ViewGroup toolbar;
    @BindView(R.id.img_shadow)
    protected ImageView shadowImageView;

    /**
     * Created in onActivityCreated; applyTheme calls notifyDataSetChanged on it, so it must exist
     * before applyTheme runs.
     */
    CloudBulbsAdapter adapter;
    /**
     * Merged list of remote and local bulbs, cleared and refilled on each load; the same instance
     * is given to the adapter and is mapped by position into the request in onOkClicked.
     */
    List<Bulb> bulbs = new ArrayList<Bulb>();

    /**
     * Api obtained once, when the fragment instance is created.
     */
    private SmartBulbApi webService = SmartBulbApiProvider.getApi();
    /**
     * Pending bulb list request, kept so onDestroyView can cancel it.
     */
    private Subscription loadSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_add_bulbs, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Stays hidden until onBulbsLoaded has filled the adapter; if the load fails it remains
        // hidden.
        bulbsRecyclerView.setVisibility(View.INVISIBLE);
        //init the adapter
        adapter = new CloudBulbsAdapter();
        adapter.setListener(this);
        bulbsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        bulbsRecyclerView.setAdapter(adapter);

        // Must come after the adapter setup because applyTheme calls adapter.notifyDataSetChanged;
        // loadBulbs comes last so its callbacks find the adapter in place.
        applyTheme();
        loadBulbs();
    }

    @Override
    public void onStart() {
        super.onStart();
        trackEvent("view", "screen", "Add Bulbs To Cloud", "");
    }

    @Override
    public void onDestroyView() {
        // Cancels the bulb list request so its callbacks no longer reach the adapter and recycler
        // view once this fragment's view is torn down; the field is nulled so a later pass skips
        // this block.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
            loadSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public String getScreenName() {
        return "Add Bulbs To Cloud screen";
    }

    @Override
    public void onOkClicked() {
        trackEvent("click", "button", "OK Button", "Add Bulbs To Cloud screen");
        showWaitDialog();

        //every bulb is sent, checked ones as enabled and the others as disabled
        List<Bulb> enabledBulbs = adapter.getEnabledBulbs();
        // Stream map keeps the order, so sendBulbs.get(i) belongs to bulbs.get(i); the loop below
        // depends on this.
        List<RemoteBulb> sendBulbs = com.annimon.stream.Stream.of(bulbs).map(RemoteAddBulbsMapFunction.getInstance()).toList();

        // Each bulb's status comes from membership in the adapter's enabled list, tested with
        // Bulb.equals through contains. Example: bulbs [A, B, C] with A and C checked give
        // enabled, disabled, enabled.
        for (int i =0; i<sendBulbs.size(); i++) {
            if (enabledBulbs.contains(bulbs.get(i))) {
                sendBulbs.get(i).status = "enabled";
            } else {
                sendBulbs.get(i).status = "disabled";
            }
        }

        // The request runs on the io scheduler and its results are delivered on the main thread;
        // the doOnEach, next and error actions are each built around this fragment.
        webService.sendBulbs(sendBulbs)
                .doOnEach(RemoteAddBulbsResultAction.create(this))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(RemoteAddBulbsCommandAction.create(this), RemoteAddBulbsErrorAction.create(this));
    }

    /**
     * On an ok response, posts an AccountEvent to the default EventBus and shows a success toast;
     * otherwise shows the error text carried in the response.
     */
    void onBulbsSent(CommandResponse response) {
        if (response.ok) {
            EventBus.getDefault().post(new AccountEvent());
            Toast.makeText(getActivity(), R.string.success, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), response.error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the throwable's own message as a short toast.
     */
    void onSendFailed(Throwable e) {
        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBulbCheckClicked(Bulb bulb) {
        trackEvent("click", "button", "Checkmark Button", "Add Bulbs To Cloud screen");
    }

    @Override
    protected void onThemeChanged(int mode) {
        applyTheme();
    }

    @OnClick(R.id.btn_back)
    protected void onBackClicked() {
        getActivity().onBackPressed();
    }

    /**
     * Fetches the account's bulbs on the io scheduler and delivers them on the main thread to the
     * list and failure actions built around this fragment; the subscription is stored for
     * onDestroyView.
     */
    private void loadBulbs() {
        loadSubscription = webService.getBulbs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RemoteAddBulbsListAction.create(this), RemoteAddBulbsFailureAction.create(this));
    }

    /**
     * Shows the same connection error toast whatever the throwable is.
     */
    void onLoadFailed(Throwable e) {
        Toast.makeText(getActivity(), R.string.error_connection, Toast.LENGTH_SHORT).show();
    }

    /**
     * Wraps a local Bulb in a RemoteBulb through its constructor.
     */
    static RemoteBulb toRemoteBulb(Bulb bulb) {
        return new RemoteBulb(bulb);
    }

    /**
     * True only when the status is exactly "enabled", the value onOkClicked writes for checked
     * bulbs; a null status gives false.
     */
    static boolean isEnabled(RemoteBulb remoteBulb) {
        return "enabled".equals(remoteBulb.status);
    }

    /**
     * Converts back through RemoteBulb.convert.
     */
    static Bulb toBulb(RemoteBulb remoteBulb) {
        return remoteBulb.convert();
    }

    /**
     * Result of one bulb's name lookup: result holds the matching local rows, only the first row's
     * name is used, and transaction is not read.
     */
    void onBulbNameLoaded(Bulb bulb, int[] stubNumber, QueryTransaction transaction, List result) {
        if (!result.isEmpty()) {
            bulb.name = ((Bulb) result.get(0)).name;
        }
        // A stub sessionKey is set only when no name was found. For example, two
        // unnamed bulbs get the numbers 1 and 2.
        if (TextUtils.isEmpty(bulb.name)) {
            // The one-element array is shared by every lookup callback and the local loop of the
            // same load, so labels keep counting across both.
            bulb.sessionKey = getString(R.string.bulbs_stub_item, ++stubNumber[0]);
        }
        // The whole list is refreshed because a bulb the adapter already holds may have a new name
        // or stub label.
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the displayed list. Remote bulbs pass the filter and mapper, each one starts an
     * asynchronous name lookup, and then local bulbs from BulbsFragment are merged in.
     */
    void onBulbsLoaded(BulbsResponse response) {
        List<Bulb> remoteBulbs = com.annimon.stream.Stream.of(response.bulbs)
                .filter(RemoteAddBulbsFilter.getInstance())
                .map(RemoteAddBulbsMapper.getInstance())
                .toList();
        //counter for the stub names of bulbs without a name
        int[] stubNumber = {0};
        // Starts one asynchronous query per remote bulb for local rows with the same MAC and TYPE
        // 1; the listener built with this bulb and the shared counter gets the rows, so names may
        // arrive after this method has returned.
        for (Bulb bulb : remoteBulbs) {
            //take the name of the bulb from the local database
            com.raizlabs.android.dbflow.sql.language.SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                    .from(Bulb.class)
                    .where(new com.raizlabs.android.dbflow.sql.language.SQLOperator[]{BulbAdapter.MAC.eq(bulb.mac)})
                    .and(BulbAdapter.TYPE.eq(1)).async().queryListResultCallback(RemoteAddBulbsQueryListener.create(this, bulb, stubNumber)).execute();
        }
        // Local bulbs come from the BulbsFragment that findFragment returns; that fragment must be
        // present when the load completes.
        List<Bulb> localBulbs = findFragment(BulbsFragment.class).getBulbs();
        Log.d(TAG, "Local bulbs: " + localBulbs.size());
        // Remote bulbs go in first, and HashSet.addAll keeps an element already present, so when a
        // local bulb equals a remote one the remote instance stays. Example: remote {A, B} and
        // local {B2, C}, with B2 equal to B, give A, B and C.
        HashSet<Bulb> set = new HashSet<>();
        set.addAll(remoteBulbs);
        // Unnamed local bulbs take stub labels from the same counter, continuing after any numbers
        // already handed out.
        for (Bulb bulb : localBulbs) {
            if (TextUtils.isEmpty(bulb.name)) {
                bulb.sessionKey = getString(R.string.bulbs_stub_item, ++stubNumber[0]);
            }
        }
        set.addAll(localBulbs);
        // The set's iteration order sets the list order, so it does not follow the order of either
        // source list.
        bulbs.clear();
        bulbs.addAll(set);
        adapter.setBulbs(bulbs);
        // Only the remote bulbs start in the adapter's enabled list; bulbs found only locally
        // start outside it.
        adapter.setEnabledBulbs(remoteBulbs);
        adapter.notifyDataSetChanged();
        // Shown only once the merged list is in the adapter.
        bulbsRecyclerView.setVisibility(View.VISIBLE);
    }

    private void applyTheme() {
        // Mode 0 selects the day colours and mode 1 the night colours; any other value leaves the
        // backgrounds unchanged.
        if (DialogTheme.getMode() == 0){
            getView().setBackgroundResource(R.color.dayBackground);
            toolbar.setBackgroundResource(R.color.dayItemBackground);
            shadowImageView.setBackgroundResource(R.drawable.shadow_white);
        }
        if (DialogTheme.getMode() == 1){
            getView().setBackgroundResource(R.color.nightBackground);
            toolbar.setBackgroundResource(R.color.nightItemBackground);
            shadowImageView.setBackgroundResource(R.drawable.shadow_dark);
        }
        //update the list too
        adapter.notifyDataSetChanged();
    }
}
