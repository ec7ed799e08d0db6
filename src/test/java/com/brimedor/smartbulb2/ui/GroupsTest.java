/*
 * Exercises the main screen's groups tab: making groups through the naming and bulb-choice
 * dialogs, switching and opening them, editing, renaming and deleting them, Bluetooth connection
 * edge cases, and syncing groups with a cloud account. Groups are stored in DBFlow's Group and
 * BulbGroupMember tables, so most checks wait on those tables, on the bulbs' recorded state, or on
 * the cloud server's account. The helpers build on each other: openGroupsTab waits for both Wi-Fi
 * bulbs, createGroup and createGroupOfFirstTwo drive the two dialogs in order, and
 * makeGroupOfBothBulbs returns the list only once the group is both stored and shown. The cloud
 * tests create and sign into an account through SmartBulbApiProvider before the groups are checked
 * against the server.
 */
package com.brimedor.smartbulb2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.StartedApplication;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.BulbGroupMember;
import com.brimedor.smartbulb2.model.Group;
import com.brimedor.smartbulb2.ui.activities.ControlActivity;
import com.brimedor.smartbulb2.ui.activities.MainActivity;
import com.brimedor.smartbulb2.ui.fragments.BulbsFragment;
import com.brimedor.smartbulb2.ui.fragments.ColorFragment;
import com.brimedor.smartbulb2.ui.fragments.EditGroupFragment;
import com.brimedor.smartbulb2.ui.fragments.GroupsFragment;
import com.brimedor.smartbulb2.ui.fragments.RemoteLoginFragment;
import com.brimedor.smartbulb2.util.Prefs;
import com.brimedor.smartbulb2.web.SmartBulbApiProvider;
import com.brimedor.smartbulb2.web.model.GroupRequest;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.BleBulbs;
import standin.CloudServer;
import standin.WifiBulbs;

/** The groups tab of the main screen, with the two stand-in Wi-Fi bulbs. */
public class GroupsTest extends AppScreens {

    /** Starts the app in Wi-Fi mode, waits for both bulbs to connect and opens the groups tab. */
    private MainActivity openGroupsTab() throws Exception {
        MainActivity main = startMain(1);
        BulbsFragment bulbs = main.findFragment(BulbsFragment.class);
        // The list is null-checked before its size is read, and both entries must report connected
        // before the tab changes, so group actions later in a test have bulbs to reach.
        await(() -> bulbs.getBulbs() != null && bulbs.getBulbs().size() == 2
                && bulbs.getBulbs().get(0).connected && bulbs.getBulbs().get(1).connected);
        main.findViewById(R.id.tab_groups).performClick();
        idle(1);
        return main;
    }

    /** Names a new group, as the groups tab's "add group" item does. */
    private static void createGroup(MainActivity main, String name) {
        // addGroup opens the naming dialog, which is then taken as the latest dialog.
        main.addGroup();
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.getCustomView().findViewById(R.id.edit_input)).setText(name);
        input.getCustomView().findViewById(R.id.btn_ok).performClick();
        // Idling lets the OK click's work run. createGroupOfFirstTwo relies on the bulb-choice
        // dialog being the latest dialog after this.
        idle(1);
    }

    /** Names a new group and picks the first two bulbs the choice dialog lists. */
    private static void createGroupOfFirstTwo(MainActivity main, String name) {
        createGroup(main, name);
        MaterialDialog select = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView choices = select.getCustomView().findViewById(R.id.list);
        layout(choices);
        // Rows 0 and 1 are tapped before OK is pressed, and the list is laid out first so that
        // both holders exist.
        choices.findViewHolderForAdapterPosition(0).itemView.performClick();
        choices.findViewHolderForAdapterPosition(1).itemView.performClick();
        select.getCustomView().findViewById(R.id.btn_ok).performClick();
    }

    /** Makes the group "Living room" of both bulbs from the groups tab and returns its list. */
    private static RecyclerView makeGroupOfBothBulbs(MainActivity main) throws Exception {
        createGroupOfFirstTwo(main, "Living room");
        // Two member rows, one for each chosen bulb, mark the save as done. Only then is the
        // single Group row read.
        await(() -> SQLite.select(new IProperty[0]).from(BulbGroupMember.class).queryList().size() == 2);
        Group saved = SQLite.select(new IProperty[0]).from(Group.class).querySingle();
        assertEquals("Living room", saved.name);

        RecyclerView groups = main.findViewById(R.id.list_groups);
        // The list is laid out again on each poll, and every step is null-checked, so a list that
        // is not ready yet keeps the wait going instead of throwing.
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
        // The frame counts of both bulbs are summed before the tap. For example, 5 before means
        // the wait below needs at least 7, about one new frame per bulb.
        int before = stand.bulbs.get(0).state.frames.size() + stand.bulbs.get(1).state.frames.size();
        groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_on_off).performClick();
        await(() -> stand.bulbs.get(0).state.frames.size() + stand.bulbs.get(1).state.frames.size() >= before + 2);
        // Idling and laying out again rebinds the row, so the second tap reaches the holder that
        // reflects the first switch.
        idle(1);
        layout(groups);
        groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_on_off).performClick();
        await(() -> stand.bulbs.get(0).state.on && stand.bulbs.get(1).state.on);

        idle(1);
        layout(groups);
        // Tapping the row body rather than its switch must start ControlActivity. The intent is
        // peeked until it appears, then consumed and checked to carry both bulbs in its "bulbs"
        // extra.
        groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.group_container).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent control = shadowOf(main).getNextStartedActivity();
        assertEquals(ControlActivity.class.getName(), control.getComponent().getClassName());
        assertEquals(2, ((List<?>) control.getSerializableExtra("bulbs")).size());
    }

    @Test
    public void aBluetoothGroupsControlScreenColoursBothBulbs() throws Exception {
        MainActivity main = startMain(0);
        BulbsFragment bulbs = main.findFragment(BulbsFragment.class);
        await(() -> bulbs.getBulbs() != null && bulbs.getBulbs().size() == 2);
        // Only named bulbs join a group: both were named before.
        for (Bulb bulb : bulbs.getBulbs()) {
            // Each name includes the bulb's MAC, so the two names differ.
            bulb.name = "Lamp " + bulb.mac;
            bulb.save();
        }
        main.findViewById(R.id.tab_groups).performClick();
        idle(1);
        RecyclerView groups = makeGroupOfBothBulbs(main);
        groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.group_container).performClick();
        // startControl(main) supplies the ControlActivity that the row tap started.
        ControlActivity control = startControl(main);
        ColorFragment colour = tab(control, 0);
        // The colour goes straight into the fragment's onColorChanged without touching the wheel.
        // Every BLE bulb must then show blue with no red.
        colour.onColorChanged(Color.rgb(0, 0, 255));
        await(() -> ((StartedApplication) app).bleBulbs.bulbs.stream()
                .allMatch(bulb -> bulb.state.blue > 0 && bulb.state.red == 0));
    }

    @Test
    public void aBluetoothGroupThatTimedOutLeavesBothTabsReachingTheBulbsThatAnswer() throws Exception {
        // From earlier use: eight named Bluetooth bulbs, the two stand-ins first and six that are
        // gone, and a group of all eight stored before the choice dialog's limit of seven.
        Group hallway = new Group();
        hallway.name = "Hallway";
        hallway.save();
        for (int i = 1; i <= 8; i++) {
            // The %02X pattern writes i as two hex digits, so the eight MACs end in 01 to 08 and
            // are all distinct.
            Bulb bulb = new Bulb(String.format("C4:BE:84:00:00:%02X", i));
            bulb.name = "Lamp " + i;
            bulb.save();
            BulbGroupMember member = new BulbGroupMember();
            member.setGroup(hallway);
            member.setBulb(bulb);
            member.save();
        }
        MainActivity main = startMain(0);
        BulbsFragment bulbs = main.findFragment(BulbsFragment.class);
        // Only two of the eight stored bulbs connect, so the wait counts connected entries rather
        // than the list size.
        await(() -> bulbs.getBulbs().stream().filter(bulb -> bulb.connected).count() == 2);
        main.findViewById(R.id.tab_groups).performClick();
        createGroupOfFirstTwo(main, "Bedside");
        RecyclerView groups = main.findViewById(R.id.list_groups);
        await(() -> {
            layout(groups);
            // The list must have more than two items and a bound holder at position 1 before that
            // row, expected to be Hallway, is tapped.
            return groups.getAdapter().getItemCount() > 2 && groups.findViewHolderForAdapterPosition(1) != null;
        });

        // Hallway is shortened to seven and gives up on its five absent bulbs after 15 seconds.
        groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_on_off).performClick();
        // The latest toast is compared with the app's error_ble_connection_timeout string. await
        // is given 17 as its extra argument here.
        await(() -> app.getString(R.string.error_ble_connection_timeout).equals(ShadowToast.getTextOfLatestToast()), 17);
        // Switching the groups tab to Wi-Fi and back to Bluetooth comes before the wait, which
        // then needs both answering bulbs connected and holding a connected device.
        tap(main, GroupsFragment.class, R.id.btn_wifi);
        tap(main, GroupsFragment.class, R.id.btn_bluetooth);
        await(() -> bulbs.getBulbs().stream().filter(bulb -> bulb.connected && hasConnectedDevice(bulb)).count() == 2);

        layout(groups);
        // Row 0, Bedside, opens a control screen whose RGB entry must reach every BLE bulb.
        groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.group_container).performClick();
        ColorFragment colour = tab(startControl(main), 0);
        enterRgb(colour, "77", "5", "180");
        await(() -> ((StartedApplication) app).bleBulbs.bulbs.stream()
                .allMatch(bulb -> bulb.state.red == 77 && bulb.state.blue == 180));
    }

    @Test
    public void aBluetoothGroupWhoseBulbsBothRefuseTheFirstConnectStillConnectsBoth() throws Exception {
        // The control screen as the groups tab starts it, for two bulbs that each refuse once.
        ArrayList<Bulb> members = new ArrayList<>();
        // Each BLE bulb is set to refuse one connection, and a Bulb with the same MAC is added to
        // the member list.
        for (BleBulbs.Bulb stand : ((StartedApplication) app).bleBulbs.bulbs) {
            stand.refusals = 1;
            members.add(new Bulb(stand.mac));
        }
        // The activity is started directly with the extras a group uses: the group name and the
        // member list.
        ControlActivity control = start(ControlActivity.class, new Intent(app, ControlActivity.class)
                .putExtra("group", "Bedside").putExtra("bulbs", members));
        // Once both members have a connected device, isFinishing must still be false, so the
        // refusals did not close the screen. await is given 10 as its extra argument.
        await(() -> members.stream().allMatch(AppScreens::hasConnectedDevice), 10);
        assertFalse(control.isFinishing());
    }

    @Test
    public void aGroupRenamedGivenOneBulbAndDeletedIsKept() throws Exception {
        MainActivity main = openGroupsTab();
        RecyclerView groups = makeGroupOfBothBulbs(main);
        idle(1);
        layout(groups);
        RecyclerView edit = renameFirstGroup(main, groups, "Kitchen");
        await(() -> "Kitchen".equals(SQLite.select(new IProperty[0]).from(Group.class).querySingle().name));

        idle(1);
        layout(edit);
        // In the editor, position 0 holds the name and position 3 holds the save and delete
        // controls. Tapping position 1 changes that bulb's membership, and after saving only one
        // member row is expected.
        edit.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(1);
        layout(edit);
        edit.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.btn_save).performClick();
        await(() -> SQLite.select(new IProperty[0]).from(BulbGroupMember.class).queryList().size() == 1);

        idle(1);
        layout(edit);
        // Delete asks for confirmation. tapInDialog presses its OK, and the wait expects the Group
        // table to end up empty.
        edit.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.container_delete).performClick();
        tapInDialog(R.id.btn_ok);
        await(() -> SQLite.select(new IProperty[0]).from(Group.class).queryList().isEmpty());
    }

    @Test
    public void aGroupEditorOpenWhenTheScreenTurnsStillRenamesTheGroup() throws Exception {
        MainActivity main = openGroupsTab();
        RecyclerView groups = makeGroupOfBothBulbs(main);
        idle(1);
        layout(groups);
        groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_preferences).performClick();
        idle(1);
        // The most recently started activity's controller is recreated, as a screen turn would do,
        // while the editor is open. The rename then runs on the recreated MainActivity.
        org.robolectric.android.controller.ActivityController<?> screen = started.get(started.size() - 1);
        screen.recreate();
        idle(1);
        renameInEditor((MainActivity) screen.get(), "Attic");
        await(() -> "Attic".equals(SQLite.select(new IProperty[0]).from(Group.class).querySingle().name));
    }

    /** Opens the first group's editor and renames the group there; returns the editor's list. */
    private RecyclerView renameFirstGroup(MainActivity main, RecyclerView groups, String name) {
        groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_preferences).performClick();
        idle(1);
        return renameInEditor(main, name);
    }

    /** Renames the group in the open group editor; returns the editor's list. */
    private RecyclerView renameInEditor(MainActivity main, String name) {
        // The editor is looked up as an EditGroupFragment on the given activity. Its list is laid
        // out so that the name row at position 0 can be tapped.
        RecyclerView edit = main.findFragment(EditGroupFragment.class).getView().findViewById(R.id.list_bulbs);
        layout(edit);
        edit.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container_name).performClick();
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.getCustomView().findViewById(R.id.edit_input)).setText(name);
        rename.getCustomView().findViewById(R.id.btn_ok).performClick();
        return edit;
    }

    /** Signs into a new account from the login screen, which closes back to the groups tab. */
    private MainActivity signedIntoGroupsTab(String email) throws Exception {
        // The account is created through the API first, so the login form has an account to sign
        // into.
        SmartBulbApiProvider.getApi().signUp(email, "secret").toBlocking().first();
        MainActivity main = openGroupsTab();
        // attachFragment shows the login screen on top of the groups tab that was already open.
        main.attachFragment(new RemoteLoginFragment());
        idle(1);
        android.view.View login = main.findFragment(RemoteLoginFragment.class).getView();
        ((EditText) login.findViewById(R.id.edit_email)).setText(email);
        ((EditText) login.findViewById(R.id.edit_password)).setText("secret");
        idle(1);
        login.findViewById(R.id.btn_sign_in).performClick();
        // Sign-in counts as done once Prefs reports a logged-in account.
        await(() -> Prefs.AccountStore.isLoggedIn(app));
        idle(1);
        return main;
    }

    @Test
    public void aCloudGroupRenamedAndDeletedChangesOnTheServer() throws Exception {
        CloudServer cloud = CloudServer.start();
        // The account is made and signed into through the API, and its token is set on the
        // provider so that the group Porch is created on the server before the app signs in.
        SmartBulbApiProvider.getApi().signUp("cloudgroups@example.com", "secret").toBlocking().first();
        String token = SmartBulbApiProvider.getApi().signIn("cloudgroups@example.com", "secret").toBlocking().first().token;
        SmartBulbApiProvider.setToken(token);
        SmartBulbApiProvider.getApi().createGroup(new GroupRequest("Porch")).toBlocking().first();
        MainActivity main = signedIntoGroupsTab("cloudgroups@example.com");
        RecyclerView groups = main.findViewById(R.id.list_groups);
        await(() -> {
            layout(groups);
            // The first row's editor is opened only once the list holds more than one item.
            return groups.getAdapter().getItemCount() > 1;
        });
        RecyclerView edit = renameFirstGroup(main, groups, "Garden");
        CloudServer.Account account = cloud.account("cloudgroups@example.com");
        // The server keeps a group's name under "title". The first stored group is read, since the
        // account holds only the one group.
        await(() -> "Garden".equals(account.groups.values().iterator().next().get("title").getAsString()));

        idle(1);
        layout(edit);
        // Here the delete control sits in the editor's last row, at item count minus one.
        edit.findViewHolderForAdapterPosition(edit.getAdapter().getItemCount() - 1).itemView
                .findViewById(R.id.container_delete).performClick();
        tapInDialog(R.id.btn_ok);
        // The wait ends only when the account's groups on the server are empty, so the deletion
        // must have reached the server.
        await(account.groups::isEmpty);
    }

    @Test
    public void aGroupMadeWhileSignedInIsUploaded() throws Exception {
        CloudServer cloud = CloudServer.start();
        MainActivity main = signedIntoGroupsTab("groups@example.com");
        makeGroupOfBothBulbs(main);
        await(() -> cloud.account("groups@example.com").groups.size() == 1);
        // Besides reaching the server, the local Group row must be marked onServer.
        await(() -> SQLite.select(new IProperty[0]).from(Group.class).querySingle().onServer);
    }

    @Test
    public void aGroupNotYetOnTheServerIsUploadedWhenTheAppStartsAgain() throws Exception {
        CloudServer cloud = CloudServer.start();
        SmartBulbApiProvider.getApi().signUp("boot@example.com", "secret").toBlocking().first();
        // The token goes straight into Prefs, so the app starts already signed in, with no login
        // screen.
        Prefs.AccountStore.setUserToken(app,
                SmartBulbApiProvider.getApi().signIn("boot@example.com", "secret").toBlocking().first().token);
        Group hall = new Group();
        hall.name = "Hall";
        // The local group is saved with type 1 and without onServer being set, before the restart
        // below.
        hall.type = 1;
        hall.save();
        // The app starts again over the same storage.
        app.onCreate();
        // Both the server's single group and the local onServer flag must hold in the same poll.
        await(() -> cloud.account("boot@example.com").groups.size() == 1
                && SQLite.select(new IProperty[0]).from(Group.class).querySingle().onServer);
    }
}
