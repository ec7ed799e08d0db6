package com.brimedor.smartbulb2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.BulbGroupMember;
import com.brimedor.smartbulb2.model.Group;
import com.brimedor.smartbulb2.ui.activities.ControlActivity;
import com.brimedor.smartbulb2.ui.activities.MainActivity;
import com.brimedor.smartbulb2.ui.activities.SplashActivity;
import com.brimedor.smartbulb2.ui.fragments.BulbsFragment;
import com.brimedor.smartbulb2.util.Prefs;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.WifiBulbs;

/** The groups tab of the main screen, with the two stand-in Wi-Fi bulbs. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> started = new ArrayList<>();

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
        BluetoothAdapter.getDefaultAdapter().enable();
        idle(1);
    }

    @After
    public void stopActivities() {
        idle(1);
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 50 && !done.call(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.call());
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    /** Starts the app in Wi-Fi mode, waits for both bulbs to connect and opens the groups tab. */
    private MainActivity openGroupsTab() throws Exception {
        Prefs.setLaunchNum(app, 1);
        Prefs.setProtocol(app, 1);
        SplashActivity splash = start(SplashActivity.class, null);
        idle(5);
        MainActivity main = start(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        BulbsFragment bulbs = main.findFragment(BulbsFragment.class);
        await(() -> bulbs.getBulbs() != null && bulbs.getBulbs().size() == 2
                && bulbs.getBulbs().get(0).connected && bulbs.getBulbs().get(1).connected);
        main.findViewById(R.id.tab_groups).performClick();
        idle(1);
        return main;
    }

    /** Names a new group and picks both bulbs, as the groups tab's "add group" item does. */
    private static void createGroup(MainActivity main, String name) {
        main.addGroup();
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.getCustomView().findViewById(R.id.edit_input)).setText(name);
        input.getCustomView().findViewById(R.id.btn_ok).performClick();
        idle(1);
    }

    /** Makes the group "Living room" of both bulbs from the groups tab and returns its list. */
    private static RecyclerView makeGroupOfBothBulbs(MainActivity main) throws Exception {
        createGroup(main, "Living room");
        MaterialDialog select = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView choices = select.getCustomView().findViewById(R.id.list);
        layout(choices);
        choices.findViewHolderForAdapterPosition(0).itemView.performClick();
        choices.findViewHolderForAdapterPosition(1).itemView.performClick();
        select.getCustomView().findViewById(R.id.btn_ok).performClick();
        await(() -> SQLite.select(new IProperty[0]).from(BulbGroupMember.class).queryList().size() == 2);
        Group saved = SQLite.select(new IProperty[0]).from(Group.class).querySingle();
        assertEquals("Living room", saved.name);

        RecyclerView groups = main.findViewById(R.id.list_groups);
        await(() -> {
            layout(groups);
            return groups.getAdapter() != null && groups.findViewHolderForAdapterPosition(0) != null
                    && groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_name) != null
                    && "Living room".equals(((android.widget.TextView) groups.findViewHolderForAdapterPosition(0)
                    .itemView.findViewById(R.id.txt_name)).getText().toString());
        });

        return groups;
    }

    @Test
    public void aGroupOfBothBulbsIsSavedListedSwitchedAndOpened() throws Exception {
        MainActivity main = openGroupsTab();
        RecyclerView groups = makeGroupOfBothBulbs(main);
        // The group counts as on while its bulbs are connected: the first tap switches both off,
        // the second both on.
        WifiBulbs stand = WifiBulbs.start(2);
        int before = stand.bulbs.get(0).state.frames.size() + stand.bulbs.get(1).state.frames.size();
        groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_on_off).performClick();
        await(() -> stand.bulbs.get(0).state.frames.size() + stand.bulbs.get(1).state.frames.size() >= before + 2);
        idle(1);
        layout(groups);
        groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_on_off).performClick();
        await(() -> stand.bulbs.get(0).state.on && stand.bulbs.get(1).state.on);

        idle(1);
        layout(groups);
        groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.group_container).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent control = shadowOf(main).getNextStartedActivity();
        assertEquals(ControlActivity.class.getName(), control.getComponent().getClassName());
        assertEquals(2, ((List<?>) control.getSerializableExtra("bulbs")).size());
    }

    @Test
    public void aGroupRenamedGivenOneBulbAndDeletedIsKept() throws Exception {
        MainActivity main = openGroupsTab();
        RecyclerView groups = makeGroupOfBothBulbs(main);
        idle(1);
        layout(groups);
        groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_preferences).performClick();
        idle(1);
        RecyclerView edit = main.findViewById(R.id.list_bulbs);
        layout(edit);
        edit.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container_name).performClick();
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.getCustomView().findViewById(R.id.edit_input)).setText("Kitchen");
        rename.getCustomView().findViewById(R.id.btn_ok).performClick();
        await(() -> "Kitchen".equals(SQLite.select(new IProperty[0]).from(Group.class).querySingle().name));

        idle(1);
        layout(edit);
        edit.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(1);
        layout(edit);
        edit.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.btn_save).performClick();
        await(() -> SQLite.select(new IProperty[0]).from(BulbGroupMember.class).queryList().size() == 1);

        idle(1);
        layout(edit);
        edit.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.container_delete).performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getCustomView().findViewById(R.id.btn_ok).performClick();
        await(() -> SQLite.select(new IProperty[0]).from(Group.class).queryList().isEmpty());
    }
}
