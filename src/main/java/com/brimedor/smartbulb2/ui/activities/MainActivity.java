/*
 * onCreate wires the three tab buttons, hides the tab bar while any back-stack page is open, and
 * subscribes to two event-bus event types. These subscriptions, and the API calls made later, go
 * into one CompositeSubscription that onDestroy clears. The static handlers take the activity as
 * an explicit parameter instead of using this. Group creation is a chain of callbacks: the name
 * dialog, an async query for bulbs, a selection dialog, then async saves. The chain carries the
 * Group built in addGroup from step to step.
 */
package com.brimedor.smartbulb2.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.brimedor.smartbulb2.EventLogger;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.events.RefreshGroupsEvent;
import com.brimedor.smartbulb2.events.rx_bus.AccountInfoChangedRxEvent;
import com.brimedor.smartbulb2.events.rx_bus.ConfiguringDialogRxEvent;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.BulbAdapter;
import com.brimedor.smartbulb2.model.BulbGroupMember;
import com.brimedor.smartbulb2.model.Group;
import com.brimedor.smartbulb2.ui.adapters.DialogBulbsAdapter;
import com.brimedor.smartbulb2.ui.dialogs.InputDialog;
import com.brimedor.smartbulb2.ui.dialogs.ListSelectDialog;
import com.brimedor.smartbulb2.ui.dialogs.WifiBulbConfiguringDialog;
import com.brimedor.smartbulb2.ui.fragments.BulbsFragment;
import com.brimedor.smartbulb2.ui.fragments.ChatFragment;
import com.brimedor.smartbulb2.ui.fragments.GroupsFragment;
import com.brimedor.smartbulb2.ui.fragments.ShopFragment;
import com.brimedor.smartbulb2.ui.navigation.FragmentListener;
import com.brimedor.smartbulb2.util.Prefs;
import com.brimedor.smartbulb2.web.LoggingApiProvider;
import com.brimedor.smartbulb2.web.SmartBulbApiProvider;
import com.brimedor.smartbulb2.web.model.AccountResponse;
import com.brimedor.smartbulb2.web.model.ChatBaseResponse;
import com.brimedor.smartbulb2.web.model.GroupRequest;
import com.google.firebase.iid.FirebaseInstanceId;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The app's main screen: the bulbs, groups and shop tabs, each tagged with its simple class name,
 * and the full-screen pages they open above them. It counts the launches, opens the support chat
 * for a push message's "chat" extra, shows the configuring dialog while a Wi-Fi bulb joins the home
 * network, refreshes the account when it changes, and creates groups.
 */
public class MainActivity extends BulbBaseActivity implements FragmentListener, BulbsFragment.AddGroupListener {

    /**
     * The full class name is used as the log tag when API and chat errors are logged.
     */
    public static final String TAG = MainActivity.class.getName();

    /**
     * Holds the bus subscriptions and the account API calls; clearing it in onDestroy unsubscribes
     * them all, so no result arrives at a destroyed activity.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Null until the first show event; after that the same dialog is reused for every later show
     * and hide.
     */
    private WifiBulbConfiguringDialog configuringDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Counts only fresh starts: a recreation, for example after rotation, has a saved state
        // and does not add to the launch number.
        if (savedInstanceState == null) {
            Prefs.setLaunchNum(this, Prefs.getLaunchNum(this) + 1);
        }

        findViewById(R.id.tab_bulbs).setOnClickListener(view -> showTab(BulbsFragment.class));
        findViewById(R.id.tab_groups).setOnClickListener(view -> showTab(GroupsFragment.class));
        findViewById(R.id.tab_shop).setOnClickListener(view -> showTab(ShopFragment.class));
        // The tabs stay alive under the pages that attachFragment opens, hidden while one is open,
        // as after a restart with a page open.
        FragmentManager.OnBackStackChangedListener hideTabsUnderPages = () -> findViewById(R.id.tabs).setVisibility(
                getSupportFragmentManager().getBackStackEntryCount() > 0 ? View.GONE : View.VISIBLE);
        // The listener runs only when the back stack changes, so it is called once by hand to
        // match the current count. For example, a restored stack of 1 hides the tabs straight
        // away.
        getSupportFragmentManager().addOnBackStackChangedListener(hideTabsUnderPages);
        hideTabsUnderPages.onBackStackChanged();

        // Subscribed again on every onCreate, including recreations; onDestroy removes them, so
        // only one set is live at a time.
        subscriptions.add(rxBus.ofType(ConfiguringDialogRxEvent.class)
                .subscribe(MainConfiguringDialogAction.create(this)));
        subscriptions.add(rxBus.ofType(AccountInfoChangedRxEvent.class)
                .subscribe(MainAccountChangedAction.create(this)));

        // After a recreation the fragment manager restores the three tabs under their tags, so
        // adding them again would create duplicates.
        if (savedInstanceState == null) {
            // commitNow adds the fragments at once, so they are already in the manager when
            // showTab looks them up on the next line; a plain commit would run later.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.tab_container, new BulbsFragment(), BulbsFragment.class.getSimpleName())
                    .add(R.id.tab_container, new GroupsFragment(), GroupsFragment.class.getSimpleName())
                    .add(R.id.tab_container, new ShopFragment(), ShopFragment.class.getSimpleName())
                    .commitNow();
            showTab(BulbsFragment.class);
            // The launch intent is checked only on a fresh start; intents delivered to this
            // existing instance come through onNewIntent instead.
            openChatIfAsked(getIntent());
        }
    }

    /** Shows one tab and hides the others; all three keep running. */
    private void showTab(Class<? extends Fragment> tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every tab is either shown or hidden in one transaction, so exactly the chosen tab ends
        // up visible; each == tab compares the class objects by identity.
        for (Class<? extends Fragment> each : Arrays.asList(BulbsFragment.class, GroupsFragment.class, ShopFragment.class)) {
            Fragment fragment = findFragment(each);
            if (each == tab) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        // commit is asynchronous, so the change shows after the current main-thread work ends.
        transaction.commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openChatIfAsked(intent);
    }

    @Override
    protected void onDestroy() {
        subscriptions.clear();
        super.onDestroy();
    }

    private void openChatIfAsked(Intent intent) {
        // A null intent, or a missing extra (which defaults to false), opens nothing.
        if (intent != null && intent.getBooleanExtra("chat", false)) {
            attachFragment(new ChatFragment());
        }
    }

    /*==============================================================================================
    CONFIGURING DIALOG AND ACCOUNT
    ==============================================================================================*/

    static void onConfiguringDialogEvent(MainActivity activity, ConfiguringDialogRxEvent event) {
        // Each show event sets the timeout to that event's lastingTime before starting, so a
        // second show resets the timer.
        if (event.isShow) {
            if (activity.configuringDialog == null) {
                activity.configuringDialog = new WifiBulbConfiguringDialog(activity);
            }
            activity.configuringDialog.setTimeoutMillis(event.lastingTime);
            activity.configuringDialog.startConfiguring();
        } else if (activity.configuringDialog != null) {
            activity.configuringDialog.cancelConfiguring();
        }
    }

    /**
     * Reads the signed-in account back from the server, and registers this install's push id for
     * it once.
     */
    static void onAccountChanged(MainActivity activity, AccountInfoChangedRxEvent event) {
        // A signed-out user triggers neither the account fetch nor the push-id upload.
        if (!Prefs.AccountStore.isLoggedIn(activity)) {
            return;
        }
        // The request runs on the io scheduler, and its result or error is delivered on the main
        // thread.
        activity.subscriptions.add(SmartBulbApiProvider.getApi().getUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MainAccountResponseAction.create(activity), MainThrowableAction.create(activity)));
        // The flag is set only in handleChatResponse, after a response passes the filter; until
        // then every account change uploads the push id again.
        if (!Prefs.AccountStore.isPushToken(activity)) {
            activity.subscriptions.add(LoggingApiProvider.getApi()
                    .storeDevicePushId(FirebaseInstanceId.getInstance().getToken(), "Android")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(response -> (Boolean) ChatResponseMapper.get().call(response))
                    .subscribe(MainChatResponseAction.create(activity), MainLogErrorAction.getInstance()));
        }
    }

    static void onAccountResponse(MainActivity activity, AccountResponse response) {
        // Only a response that is ok and carries a user updates the stored email and days of life;
        // any other response changes nothing.
        if (response.ok && response.user != null) {
            Prefs.AccountStore.setAccountEmail(activity, response.user.email);
            Prefs.AccountStore.setAccountDaysLife(activity, response.user.daysLife);
        }
    }

    static void handleApiError(MainActivity activity, Throwable error) {
        EventLogger.logError(TAG, error);
    }

    /**
     * Returns the success flag boxed as an Object, for callers typed on Object.
     */
    static Object mapChatResponse(ChatBaseResponse response) {
        return response.success;
    }

    static void handleChatResponse(MainActivity activity, ChatBaseResponse response) {
        // Marks the push id as stored, which stops the upload in onAccountChanged from then on.
        Prefs.AccountStore.setPushToken(activity, true);
    }

    static void handleChatError(Throwable error) {
        EventLogger.logError(TAG, error);
    }

    /*==============================================================================================
    ADD GROUP: a name, then the bulbs, then saved and, for Wi-Fi groups, uploaded
    ==============================================================================================*/

    @Override
    public void addGroup() {
        Group group = new Group();
        // Protocol 0 gives type 0, and any other value gives type 1; for example, protocol 2 gives
        // type 1. Only type 1 groups are sent to the server in onBulbSaved.
        group.type = Prefs.getProtocol(this) == 0 ? 0 : 1;
        new InputDialog.InputDialogBuilder(this)
                .setHeaderText(R.string.groups_dialog_add_hint)
                .setOkListener(BulbInputDialogCallback.create(this, group))
                .setNeutralText(android.R.string.cancel)
                .setNeutralListener(DismissInputDialogCallback.getInstance())
                .build()
                .show();
    }

    static void onBulbDetailsEntered(MainActivity activity, Group group, InputDialog dialog) {
        // Leading and trailing spaces are trimmed from the name, and the dialog closes before the
        // bulb query starts.
        group.name = dialog.getInputText().trim();
        dialog.dismiss();
        // The bulbs of the group's kind that have a name can join.
        SQLite.select(new IProperty[0]).from(Bulb.class)
                .where(BulbAdapter.TYPE.eq(group.type))
                .async()
                .queryListResultCallback(ListLoadCallback.create(activity, group))
                .execute();
    }

    static void onDismissInputDialog(InputDialog dialog) {
        dialog.dismiss();
    }

    void onListLoaded(Group group, QueryTransaction transaction, List bulbs) {
        // The raw query list is cast to a list of bulbs and filtered by BulbFilterPredicate; the
        // rest of this method works only on the filtered copy.
        List<Bulb> named = com.annimon.stream.Stream.of((List<Bulb>) bulbs)
                .filter(BulbFilterPredicate.getInstance()).toList();
        // With no eligible bulbs, the user sees a toast and the flow stops here, so the group is
        // never saved.
        if (named.isEmpty()) {
            android.widget.Toast.makeText(this, R.string.bulbs_no_in_group, android.widget.Toast.LENGTH_LONG).show();
            return;
        }
        for (Bulb bulb : named) {
            bulb.pending = false;
        }
        DialogBulbsAdapter adapter = new DialogBulbsAdapter(named);
        new ListSelectDialog(this, R.string.groups_choose_bulbs, adapter,
                BulbSelectListener.create(this, adapter, group), DialogSelectListener.get()).show();
    }

    static boolean acceptsBulb(Bulb bulb) {
        // TextUtils.isEmpty rejects both a null and an empty name; a name made only of spaces
        // still passes.
        return !TextUtils.isEmpty(bulb.name);
    }

    void onBulbsSelected(DialogBulbsAdapter adapter, Group group, ListSelectDialog dialog) {
        dialog.dismiss();
        // There is no check on the selection, so an empty selection still saves a group with no
        // members.
        group.members = adapter.getSelectedBulbs();
        // The save runs asynchronously; the listener from BulbSaveCallback takes the next step
        // once the group row is written.
        group.async().withListener(BulbSaveCallback.create(this, group)).save();
    }

    static void onSelectDialogResult(ListSelectDialog dialog) {
        dialog.dismiss();
    }

    /**
     * The group row is saved: its members follow, then the groups tab reloads and a Wi-Fi group
     * of a signed-in account goes to the server.
     */
    static void onBulbSaved(MainActivity activity, Group group, Model model) {
        // One member row is saved for each chosen bulb, only after the group row has been saved;
        // each of these saves is itself asynchronous.
        for (Bulb bulb : group.members) {
            BulbGroupMember member = new BulbGroupMember();
            member.setGroup(group);
            member.setBulb(bulb);
            member.async().withListener(DbModelChangeListener.get()).save();
        }
        // Posted straight away, so the groups tab may reload before the member saves started above
        // have finished.
        EventBus.getDefault().post(new RefreshGroupsEvent());
        // Only type 1 groups of a signed-in account go to the server.
        if (group.type == 1 && Prefs.AccountStore.isLoggedIn(activity)) {
            SmartBulbApiProvider.getApi().createGroup(new GroupRequest(group))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // onServer takes the server's ok flag and the group is saved again either
                        // way; on an error the group is only logged and onServer keeps its value.
                        group.onServer = response.ok;
                        group.async().save();
                    }, error -> handleApiError(activity, error));
        }
    }

    static void onBulbChanged(Model member) {
        // The saved model is ignored; every call just asks the groups tab to reload.
        EventBus.getDefault().post(new RefreshGroupsEvent());
    }
}
