/*
 * Drives the app's screens under Robolectric through adding a Wi-Fi bulb and through a bulb's
 * settings screen. Setup gives the Wi-Fi service three scan results and puts the phone on HomeNet.
 * join changes the reported Wi-Fi and connectivity state and broadcasts the change; the test calls
 * it whenever the app would have made the phone switch networks. In the setup tests, the Wi-Fi
 * device screen lists the bulb's network and tapping it asks the phone to connect.
 * NetworksActivity then lists networks for the bulb, and picking one with a password should send
 * that network to the bulb, which the tests read back from the matching WifiBulbs record.
 */
package com.brimedor.smartbulb2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.BulbAdapter;
import com.brimedor.smartbulb2.model.Item;
import com.brimedor.smartbulb2.ui.activities.ControlActivity;
import com.brimedor.smartbulb2.ui.activities.MainActivity;
import com.brimedor.smartbulb2.ui.activities.NetworksActivity;
import com.brimedor.smartbulb2.ui.fragments.BulbSettingsFragment;
import com.brimedor.smartbulb2.ui.fragments.BulbsFragment;
import com.brimedor.smartbulb2.ui.fragments.GroupsFragment;
import com.brimedor.smartbulb2.ui.fragments.NetworksFragment;
import com.brimedor.smartbulb2.ui.fragments.WifiDeviceFragment;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.util.Arrays;
import java.util.List;

import standin.WifiBulbs;

/**
 * Adding a Wi-Fi bulb and a bulb's settings. Robolectric plays Android's Wi-Fi service: its scan
 * finds a bulb's own network and the home network, and the test joins the network the app asks
 * for, as the phone would.
 */
public class WifiSetupTest extends AppScreens {

    /** Robolectric's Wi-Fi service, which refuses scan results without location, as Android 6 does. */
    @Implements(WifiManager.class)
    public static class LocationCheckingWifi extends ShadowWifiManager {
        /**
         * Throws SecurityException unless the app holds ACCESS_COARSE_LOCATION, so a screen that
         * scans before asking for location fails here; otherwise it returns the list set in setup.
         */
        @Implementation
        protected List<ScanResult> getScanResults() {
            // Reads the application's permission state, which a test changes with denyPermissions
            // and grantPermissions on the shadow application.
            if (RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("No location permission");
            }
            return super.getScanResults();
        }

        /** A scan always ends in the results broadcast. */
        @Implementation
        protected boolean startScan() {
            // Sends SCAN_RESULTS_AVAILABLE_ACTION as soon as a scan is asked for, so a screen
            // waiting for that broadcast can read the results without a real scan.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            return true;
        }
    }

    /**
     * The shadowed Wi-Fi service, shared by setup, join and the tests, which set its connection
     * info and read back the network the app last enabled.
     */
    private WifiManager wifi;
    private int homeId;

    @Before
    public void onTheHomeNetwork() {
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // Three networks: one whose capabilities show no security, HomeNet with WPA2-PSK-CCMP and
        // CabinNet with WPA-PSK-TKIP. The later assertions expect keys of "WPA2PSK,AES,…" for
        // HomeNet and "WPAPSK,TKIP,…" for CabinNet, so these capability strings must stay as they
        // are.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("LEDnet00A1B2C3", "aa:bb:cc:00:00:01", "[ESS]", -40, 2412),
                ShadowScanResult.newInstance("HomeNet", "aa:bb:cc:00:00:02", "[WPA2-PSK-CCMP][ESS]", -50, 2437),
                ShadowScanResult.newInstance("CabinNet", "aa:bb:cc:00:00:03", "[WPA-PSK-TKIP][ESS]", -60, 2462)));
        WifiConfiguration home = new WifiConfiguration();
        // Android stores a plain-text SSID in a WifiConfiguration wrapped in double quotes, so
        // HomeNet is saved here in that form.
        home.SSID = "\"HomeNet\"";
        homeId = wifi.addNetwork(home);
        // Each test starts with the phone already on the home network.
        join("HomeNet");
    }

    /** The phone is on the given network, and says so. */
    private void join(String ssid) {
        // Sets WifiManager's connection info and ConnectivityManager's active network before the
        // broadcast, so any receiver that reads them sees the new network; idle(1) then lets the
        // app react.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(1);
    }

    /** Taps the listed network of the given name. */
    private static void tapNetwork(RecyclerView list, String name) {
        // Walks the adapter positions and matches on each row's txt_name. The list must be laid
        // out first, because findViewHolderForAdapterPosition gives null for a position that has
        // no view and the loop would then throw. Rows without txt_name are skipped.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            android.widget.TextView label = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txt_name);
            if (label != null && name.equals(label.getText().toString())) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /**
     * Lays the list out on each poll until the adapter holds exactly count items, so view holders
     * exist for the caller's taps. It returns the same list so the call can sit inside an
     * expression.
     */
    private static RecyclerView listed(RecyclerView list, int count) throws Exception {
        await(() -> {
            layout(list);
            return list.getAdapter().getItemCount() == count;
        });
        return list;
    }

    /**
     * Joins the bulb's own network from the Wi-Fi device screen, on which the bulbs tab finds the
     * bulb and opens the home networks screen for it; returns that screen's intent.
     */
    private Intent joinBulbNetwork(MainActivity main) throws Exception {
        // Only the bulb's own network is offered; tapping it joins it.
        RecyclerView devices = listed(main.findFragment(WifiDeviceFragment.class).getView()
                .findViewById(R.id.list_networks), 1);
        // Taps the title of the only row, which should make the app enable that network.
        devices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_title).performClick();
        // In ShadowWifiManager the pair holds the network id and the disableOthers flag, so this
        // checks that the app asked to connect to that network alone.
        assertEquals(Boolean.TRUE, shadowOf(wifi).getLastEnabledNetwork().second);
        // The shadow does not connect by itself, so the test reports the phone as being on the
        // bulb's network.
        join("LEDnet00A1B2C3");
        // The app starts the next screen some time after it sees the new network. The peek leaves
        // the intent in place so getNextStartedActivity can then take it.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NetworksActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void aBulbAddedFromTheGroupsTabGoesOnToItsHomeNetwork() throws Exception {
        MainActivity main = startMain(1);
        BulbsFragment bulbs = main.findFragment(BulbsFragment.class);
        // The bulbs list loads asynchronously; each test waits for its two bulbs before touching
        // the screen.
        await(() -> bulbs.getBulbs() != null && bulbs.getBulbs().size() == 2);
        main.findViewById(R.id.tab_groups).performClick();
        idle(1);
        // The groups tab's add button and first popup choice should open the same Wi-Fi device
        // screen that the bulbs tab opens.
        main.findFragment(GroupsFragment.class).getView().findViewById(R.id.btn_add).performClick();
        chooseInPopup(0);
        joinBulbNetwork(main);
    }

    @Test
    @Config(shadows = LocationCheckingWifi.class)
    public void allowingLocationOnTheWifiDeviceScreenListsTheBulbsNetwork() throws Exception {
        MainActivity main = startMain(1);
        BulbsFragment bulbs = main.findFragment(BulbsFragment.class);
        await(() -> bulbs.getBulbs() != null && bulbs.getBulbs().size() == 2);
        // Location is denied before the add button is tapped, so the Wi-Fi device screen has to
        // ask for it.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        bulbs.getView().findViewById(R.id.btn_add).performClick();
        chooseInPopup(0);
        // The screen asks for location; the user allows it.
        tapInDialog(R.id.btn_ok);
        // Robolectric does not call onRequestPermissionsResult by itself. The permission is
        // granted first and the recorded request code is then passed back, so the scan that
        // follows gets past LocationCheckingWifi.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // One listed row shows that the scan succeeded after the permission was granted.
        listed(main.findFragment(WifiDeviceFragment.class).getView().findViewById(R.id.list_networks), 1);
    }

    @Test
    public void anAddedBulbGetsTheHomeNetworkAndIsListed() throws Exception {
        MainActivity main = startMain(1);
        BulbsFragment bulbs = main.findFragment(BulbsFragment.class);
        await(() -> bulbs.getBulbs() != null && bulbs.getBulbs().size() == 2);
        idle(1);
        bulbs.getView().findViewById(R.id.btn_add).performClick();
        chooseInPopup(0);

        // On the bulb's network, the app finds the bulb and lists the home networks for it.
        Intent next = joinBulbNetwork(main);
        // Pauses and stops the most recently started activity controller before starting
        // NetworksActivity, so that activity goes through the lifecycle of a screen that has been
        // left.
        ActivityController<?> behind = started.get(started.size() - 1);
        behind.pause().stop();
        NetworksActivity networks = start(NetworksActivity.class, next);
        RecyclerView homes = listed(networks.findFragment(NetworksFragment.class).getView()
                .findViewById(R.id.list_networks), 4);
        idle(1);
        tapNetwork(homes, "HomeNet");
        // Tapping a network opens a password dialog, which is the latest dialog shown.
        MaterialDialog config = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) config.getCustomView().findViewById(R.id.edit_password)).setText("homepass");
        config.getCustomView().findViewById(R.id.btn_ok).performClick();

        // Finds the WifiBulbs record whose MAC matches the bulb passed to NetworksActivity in the
        // intent extra.
        WifiBulbs.Bulb bulb = WifiBulbs.start(2).bulbs.stream()
                .filter(stand -> stand.mac.equals(((Bulb) next.getSerializableExtra("bulb")).mac))
                .findFirst().get();
        await(() -> "STA".equals(bulb.mode));
        assertEquals("HomeNet", bulb.ssid);
        // Worked case: HomeNet's capabilities "[WPA2-PSK-CCMP][ESS]" and the typed password give
        // the key "WPA2PSK,AES,homepass", in the form security, cipher, password.
        assertEquals("WPA2PSK,AES,homepass", bulb.key);
        await(() -> networks.isFinishing());
        // Reads a single Item row; the test expects the password just typed to be stored as its
        // title.
        Item saved = SQLite.select(new IProperty[0]).from(Item.class).querySingle();
        assertEquals("homepass", saved.title);

        // The phone goes back home, where the bulb is listed.
        behind.resume();
        // After the earlier screen resumes, the phone returns to HomeNet, and the extra idle
        // passes give the app time to search for the bulb before the list is checked by MAC.
        idle(1);
        join("HomeNet");
        idle(6);
        await(() -> bulbs.getBulbs().stream().anyMatch(listedBulb -> listedBulb.mac.equals(bulb.mac)));
    }

    private static Bulb stored(String mac) {
        // querySingle gives null when no row has this MAC, and the reset test relies on that.
        return SQLite.select(new IProperty[0]).from(Bulb.class).where(BulbAdapter.MAC.eq(mac)).querySingle();
    }

    @Test
    public void aBulbsSettingsRenameItChangeItsWifiAndResetIt() throws Exception {
        MainActivity main = startMain(1);
        BulbsFragment bulbs = main.findFragment(BulbsFragment.class);
        await(() -> bulbs.getBulbs() != null && bulbs.getBulbs().size() == 2);
        Bulb bulb = bulbs.getBulbs().get(0);
        // The WifiBulbs record for the first listed bulb, matched by MAC; its ssid, key and
        // reloaded fields show what the app sent to it.
        WifiBulbs.Bulb stand = WifiBulbs.start(2).bulbs.stream().filter(b -> b.mac.equals(bulb.mac)).findFirst().get();
        RecyclerView list = bulbs.getView().findViewById(R.id.list_bulbs);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_edit).performClick();
        idle(1);
        BulbSettingsFragment settings = main.findFragment(BulbSettingsFragment.class);

        settings.getView().findViewById(R.id.container_device).performClick();
        idle(1);
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.getCustomView().findViewById(R.id.edit_input)).setText("Porch");
        rename.getCustomView().findViewById(R.id.btn_ok).performClick();
        // Waits until the new name has been saved to the database, not just shown on screen.
        await(() -> stored(bulb.mac) != null && "Porch".equals(stored(bulb.mac).name));

        // Changing its Wi-Fi, from the bulb's own network, picks another home network for it.
        join("LEDnet00A1B2C3");
        // On the bulb's network, tapping container_name starts NetworksActivity.
        settings.getView().findViewById(R.id.container_name).performClick();
        idle(1);
        // Takes the started intent from the queue so it can be used to start the activity and to
        // report its result.
        Intent next = shadowOf(main).getNextStartedActivity();
        NetworksActivity networks = start(NetworksActivity.class, next);
        RecyclerView homes = listed(networks.findFragment(NetworksFragment.class).getView()
                .findViewById(R.id.list_networks), 4);
        idle(1);
        tapNetwork(homes, "CabinNet");
        MaterialDialog config = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) config.getCustomView().findViewById(R.id.edit_password)).setText("cabinpass");
        config.getCustomView().findViewById(R.id.btn_ok).performClick();
        await(() -> "CabinNet".equals(stand.ssid) && networks.isFinishing());
        // Worked case: CabinNet's "[WPA-PSK-TKIP][ESS]" gives "WPAPSK,TKIP,cabinpass".
        assertEquals("WPAPSK,TKIP,cabinpass", stand.key);
        // Robolectric does not route an activity's result back by itself, so NetworksActivity's
        // result intent is handed to main as the answer to the intent it started.
        shadowOf(main).receiveResult(next, Activity.RESULT_OK, shadowOf(networks).getResultIntent());
        idle(1);

        // A factory reset returns the bulb to its own network and forgets it.
        settings.getView().findViewById(R.id.container_reset).performClick();
        // A confirmed reset should reload the WifiBulbs record, delete the stored row and drop the
        // bulb from the list; the test waits until all three are true.
        await(() -> stand.reloaded && stored(bulb.mac) == null && !bulbs.getBulbs().contains(bulb));
    }

    @Test
    public void aResetThatTheBulbDoesNotConfirmKeepsTheBulb() throws Exception {
        MainActivity main = startMain(1);
        BulbsFragment bulbs = main.findFragment(BulbsFragment.class);
        await(() -> bulbs.getBulbs() != null && bulbs.getBulbs().size() == 2);
        Bulb bulb = bulbs.getBulbs().get(0);
        // The module has left the network: nothing answers at its address.
        bulb.ip = "127.0.0.99";
        RecyclerView list = bulbs.getView().findViewById(R.id.list_bulbs);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_edit).performClick();
        idle(1);
        main.findFragment(BulbSettingsFragment.class).getView().findViewById(R.id.container_reset).performClick();
        // Sleeps for real time rather than looper time, giving any work off the main thread that
        // calls the unreachable address two seconds before the check.
        Thread.sleep(2000);
        idle(1);
        // With no confirmation from the bulb, it stays both in the database and in the list.
        assertTrue(stored(bulb.mac) != null && bulbs.getBulbs().contains(bulb));
    }

    @Test
    public void anUnlinkedBulbOffersRouterSetupOrADirectConnection() throws Exception {
        MainActivity main = startMain(1);
        BulbsFragment bulbs = main.findFragment(BulbsFragment.class);
        await(() -> bulbs.getBulbs() != null && bulbs.getBulbs().size() == 2);
        Bulb bulb = bulbs.getBulbs().get(0);
        bulb.name = "Desk";
        // The first bulb's fields are changed in memory before the list is laid out, so its row is
        // bound with the name Desk and pinned set to false.
        bulb.pinned = false;
        RecyclerView list = bulbs.getView().findViewById(R.id.list_bulbs);
        layout(list);
        // Tapping the row's name opens a dialog with setup and direct buttons; the setup button
        // should start NetworksActivity.
        fingerTap(list.findViewHolderForAdapterPosition(0).itemView, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_name));
        tapInDialog(R.id.btn_setup);
        assertEquals(NetworksActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        idle(1);
        // The list is laid out again after the first choice, so the second tap uses a freshly
        // bound view holder and opens the dialog again for the direct choice.
        layout(list);
        fingerTap(list.findViewHolderForAdapterPosition(0).itemView, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_name));
        tapInDialog(R.id.btn_direct);
        assertEquals(ControlActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
