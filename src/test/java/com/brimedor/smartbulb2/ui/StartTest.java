/*
 * Follows the app from the splash screen to the bulbs tab: first and later launches, a phone
 * without Bluetooth, Wi-Fi discovery, and Bluetooth bulbs named, left unnamed or deleted. Most
 * tests poll the bulbs fragment for its list up to sixty times, sleeping 100 ms and idling each
 * time, because discovery replies come in on other threads; if the list never fills the loop
 * simply ends and the following assertions fail. Wi-Fi bulbs are reached through WifiBulbs,
 * Bluetooth ones through the application's bleBulbs, and metrics through CloudServer. Stored bulbs
 * are read back from the database by MAC to check what naming and deleting kept.
 */
package com.brimedor.smartbulb2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.activities.MainActivity;
import com.brimedor.smartbulb2.ui.activities.SplashActivity;
import com.brimedor.smartbulb2.ui.fragments.BulbsFragment;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.util.Prefs;

import com.brimedor.smartbulb2.StartedApplication;

import standin.CloudServer;
import standin.WifiBulbs;

import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

/** The app from its start: the splash, the intro and the main screen's bulbs tab. */
public class StartTest extends AppScreens {

    @Test
    public void firstLaunchShowsTheIntroWhoseStartButtonOpensTheMainScreen() {
        SplashActivity splash = start(SplashActivity.class, null);
        // Idles the main looper five times so the splash's delayed work runs.
        idle(5);
        assertNotNull(shadowOf(splash).getNextStartedActivity() == null ? splash.findViewById(R.id.view_pager) : null);
        android.support.v4.view.ViewPager pager = splash.findViewById(R.id.view_pager);
        // Jumps without animation to index 4 of the intro pager, where the start button is tapped.
        pager.setCurrentItem(4, false);
        idle(1);
        splash.findViewById(R.id.btn_start).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    private MainActivity openWifiBulbsTab() throws Exception {
        MainActivity main = startMain(1);
        BulbsFragment bulbs = main.findFragment(BulbsFragment.class);
        // At most 60 rounds of 100 ms, about six seconds, until two bulbs are listed and both are
        // connected.
        for (int i = 0; i < 60 && (bulbs.getBulbs() == null || bulbs.getBulbs().size() < 2
                || !bulbs.getBulbs().get(0).connected || !bulbs.getBulbs().get(1).connected); i++) {
            Thread.sleep(100);
            idle(1);
        }
        return main;
    }

    @Test
    public void switchingOneBulbThenAllBulbsReachesTheWifiBulbs() throws Exception {
        MainActivity main = openWifiBulbsTab();
        WifiBulbs stand = WifiBulbs.start(2);
        Bulb first = main.findFragment(BulbsFragment.class).getBulbs().get(0);
        // Matches by MAC the WifiBulbs entry that backs the first listed bulb, since the list's
        // order need not follow WifiBulbs' order.
        WifiBulbs.Bulb played = stand.bulbs.get(0).mac.equals(first.mac) ? stand.bulbs.get(0) : stand.bulbs.get(1);
        RecyclerView list = main.findViewById(R.id.list_bulbs);
        list.measure(0, 0);
        // A fixed 720×1280 layout gives the list room to create view holders for its rows.
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_on_off).performClick();
        // The tapped bulb must be switched on by the row's button.
        await(() -> played.state.on);
        // The tap is also reported to the metrics server.
        await(() -> CloudServer.start().metrics.stream()
                .anyMatch(url -> "ON/OFF bulb button".equals(url.queryParameter("targetName"))));

        // The all-bulbs switches answer once the scan has ended; taps are a second apart, as the
        // switches ignore a second tap within the same frame.
        idle(6);
        tap(main, BulbsFragment.class, R.id.btn_all_off);
        // Every WifiBulbs bulb must turn off, then each one on again.
        await(() -> !stand.bulbs.get(0).state.on && !stand.bulbs.get(1).state.on);
        idle(1);
        tap(main, BulbsFragment.class, R.id.btn_all_on);
        await(() -> stand.bulbs.get(0).state.on && stand.bulbs.get(1).state.on);
    }

    @Test
    public void withoutBluetoothTheSplashShowsItsErrorAndClosesTheApp() {
        // The Bluetooth support flag is static Robolectric state, so it is restored in the finally
        // block even if an assertion fails.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        try {
            SplashActivity splash = start(SplashActivity.class, null);
            idle(5);
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertEquals(app.getString(R.string.error_no_bluetooth_adapter), dialog.getContentView().getText().toString());
            // Nothing is started after the error.
            assertEquals(null, shadowOf(splash).getNextStartedActivity());
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
            // The dialog's positive button finishes the splash.
            assertTrue(splash.isFinishing());
        } finally {
            ShadowBluetoothAdapter.setIsBluetoothSupported(true);
        }
    }

    @Test
    public void laterLaunchListsTheWifiBulbsFoundByDiscovery() throws Exception {
        // A launch count of 1 makes this a later launch, so the splash goes straight to the main
        // screen.
        Prefs.setLaunchNum(app, 1);
        Prefs.setProtocol(app, 1);
        SplashActivity splash = start(SplashActivity.class, null);
        idle(5);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is started with the splash's own intent.
        MainActivity main = start(MainActivity.class, next);
        BulbsFragment bulbs = main.findFragment(BulbsFragment.class);
        for (int i = 0; i < 60 && (bulbs.getBulbs() == null || bulbs.getBulbs().size() < 2); i++) {
            Thread.sleep(100);
            idle(1);
        }
        RecyclerView list = main.findViewById(R.id.list_bulbs);
        assertEquals(2, bulbs.getBulbs().size());
        assertEquals(2, list.getAdapter().getItemCount());
        // The launch count rises from 1 to 2.
        assertEquals(2, Prefs.getLaunchNum(app));
        // The screen reports its view to the metrics server.
        standin.CloudServer cloud = standin.CloudServer.start();
        // Needs a metrics call whose metric is view and whose target is the search screen.
        await(() -> cloud.metrics.stream().anyMatch(url -> "view".equals(url.queryParameter("metric"))
                && "Search bulbs".equals(url.queryParameter("targetName"))));
    }

    private RecyclerView openBluetoothBulbsTab(MainActivity main) throws Exception {
        BulbsFragment bulbs = main.findFragment(BulbsFragment.class);
        // Polls like openWifiBulbsTab but only for two listed bulbs, not for connections.
        for (int i = 0; i < 60 && (bulbs.getBulbs() == null || bulbs.getBulbs().size() < 2); i++) {
            Thread.sleep(100);
            idle(1);
        }
        RecyclerView list = main.findViewById(R.id.list_bulbs);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return list;
    }

    /** Types a name into the open input dialog and taps one of its buttons. */
    private static void answerInputDialog(String name, int button) {
        // Works on the most recently shown dialog, so a dialog must already be open.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // A null name leaves the field as it is, for buttons that need no input.
        if (name != null) {
            ((android.widget.EditText) dialog.getCustomView().findViewById(R.id.edit_input)).setText(name);
        }
        dialog.getCustomView().findViewById(button).performClick();
        idle(1);
    }

    private static Bulb stored(String mac) {
        // A new Bulb holding only the MAC; exists checks whether a row with it is stored.
        Bulb bulb = new Bulb(mac);
        if (!bulb.exists()) {
            return null;
        }
        // Fills the bulb from its stored row before it is returned.
        bulb.load();
        return bulb;
    }

    @Test
    public void bluetoothScanListsTheBulbsWhoseNamingAndDeletingAreKept() throws Exception {
        MainActivity main = startMain(0);
        RecyclerView list = openBluetoothBulbsTab(main);
        List<Bulb> bulbs = main.findFragment(BulbsFragment.class).getBulbs();
        assertEquals(2, bulbs.size());
        Bulb bulb = bulbs.get(0);
        // The listed bulb must be one of the application's Bluetooth bulbs.
        assertTrue(((StartedApplication) app).bleBulbs.bulbs.stream().anyMatch(played -> played.mac.equals(bulb.mac)));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_add).performClick();
        answerInputDialog("Desk", R.id.btn_ok);
        // Naming is done off the main thread, so the stored row is polled for.
        await(() -> stored(bulb.mac) != null);
        assertEquals("Desk", stored(bulb.mac).name);

        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        // The row is looked up by the bulb's current index, as naming may move it in the list.
        list.findViewHolderForAdapterPosition(bulbs.indexOf(bulb)).itemView.findViewById(R.id.btn_edit).performClick();
        answerInputDialog(null, R.id.btn_cancel);
        // Cancelling the edit dialog removes the bulb from both the database and the list.
        await(() -> stored(bulb.mac) == null && !bulbs.contains(bulb));
    }

    @Test
    public void anEmptyNameIsSavedAndLeavesTheBulbUnnamed() throws Exception {
        MainActivity main = startMain(0);
        RecyclerView list = openBluetoothBulbsTab(main);
        Bulb bulb = main.findFragment(BulbsFragment.class).getBulbs().get(0);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_add).performClick();
        answerInputDialog("", R.id.btn_ok);
        await(() -> stored(bulb.mac) != null);
        // An empty name is stored as the empty string.
        assertEquals("", stored(bulb.mac).name);
        // The name dialog opens again on the next tap of the row.
        idle(1);
        // The dialog seen before the second tap, to tell a new dialog from it.
        android.app.Dialog first = ShadowDialog.getLatestDialog();
        main.findFragment(BulbsFragment.class).onBulbClicked(bulb);
        // A new dialog object must open.
        assertFalse(first == ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
