/*
 * Opens the main screen, enters the preferences through the bulbs tab, and checks what each
 * preference entry does: the theme switch, quick Wi-Fi access, the about screen with its feedback
 * mail and bulb registration, the help pages, plus the shop tab's links. Checks are made on the
 * saved values in Prefs, on the intents the activity started, on the registered customers of
 * CloudServer and on the fragments in the container. Each tap helper names the fragment whose view
 * is tapped, so a test fails if the expected screen is not the one on top.
 */
package com.brimedor.smartbulb2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.activities.MainActivity;
import com.brimedor.smartbulb2.ui.fragments.AboutFragment;
import com.brimedor.smartbulb2.ui.fragments.BulbsFragment;
import com.brimedor.smartbulb2.ui.fragments.PreferencesFragment;
import com.brimedor.smartbulb2.ui.fragments.RegisterFragment;
import com.brimedor.smartbulb2.ui.fragments.ShopFragment;
import com.brimedor.smartbulb2.ui.fragments.help.ContentFragment;
import com.brimedor.smartbulb2.ui.fragments.help.HelpFragment;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.util.Prefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.CloudServer;

/** The preferences and the screens they open, and the shop tab. */
public class PreferencesTest extends AppScreens {



    private MainActivity openPreferences(int protocol) throws Exception {
        // Starts the main screen for the given protocol, 1 in every test here, and idles once so
        // the bulbs tab exists before its preferences button is tapped.
        MainActivity main = startMain(protocol);
        idle(1);
        tap(main, BulbsFragment.class, R.id.btn_preferences);
        return main;
    }

    @Test
    public void theThemeSwitchRecoloursTheOpenScreen() throws Exception {
        // Starts from mode 0 so the first tap has a known theme to switch from.
        DialogTheme.setMode(0);
        MainActivity main = openPreferences(1);
        tap(main, PreferencesFragment.class, R.id.container_theme);
        // One tap stores theme 1 and repaints the open screen with the night background without
        // reopening it.
        assertEquals(1, Prefs.getTheme(app));
        assertEquals(ContextCompat.getColor(app, R.color.nightBackground),
                ((ColorDrawable) main.findFragment(PreferencesFragment.class).getView().getBackground()).getColor());
        tap(main, PreferencesFragment.class, R.id.container_theme);
        // A second tap returns to the day background, so the switch toggles.
        assertEquals(ContextCompat.getColor(app, R.color.dayBackground),
                ((ColorDrawable) main.findFragment(PreferencesFragment.class).getView().getBackground()).getColor());
    }

    @Test
    public void clearingQuickWifiAccessMakesTheBulbsTabScanBluetooth() throws Exception {
        // Set first, so the tap below turns quick access off.
        Prefs.setQuickAccessWifi(app, true);
        MainActivity main = openPreferences(1);
        tap(main, PreferencesFragment.class, R.id.container_wifi);
        // Turning quick Wi-Fi access off switches the stored protocol to 0.
        assertEquals(0, Prefs.getProtocol(app));
        // Back on it, the bulbs tab lists the Bluetooth bulbs.
        tap(main, PreferencesFragment.class, R.id.btn_back);
        BulbsFragment bulbs = main.findFragment(BulbsFragment.class);
        // Polls until the rescanned list holds two bulbs, all of type 0.
        await(() -> bulbs.getBulbs() != null && bulbs.getBulbs().size() == 2
                && bulbs.getBulbs().stream().allMatch(bulb -> bulb.type == 0));
    }

    @Test
    public void aboutMailsFeedbackAndRegistersABulbByItsOrderId() throws Exception {
        // Started before the screen opens, so registration has a server to post to.
        CloudServer cloud = CloudServer.start();
        MainActivity main = openPreferences(1);
        tap(main, PreferencesFragment.class, R.id.container_about);
        tap(main, AboutFragment.class, R.id.btn_give_feedback);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The feedback tap starts a chooser, and the mail intent is the one wrapped in its
        // EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("feedback@vendor.example", mail.getData().getSchemeSpecificPart());

        tap(main, AboutFragment.class, R.id.btn_register);
        ((EditText) view(main, RegisterFragment.class, R.id.edit_first_name)).setText("Ada");
        ((EditText) view(main, RegisterFragment.class, R.id.edit_last_name)).setText("Lovelace");
        ((EditText) view(main, RegisterFragment.class, R.id.edit_email)).setText("ada@example.com");
        // Without an order id nothing is sent.
        tap(main, RegisterFragment.class, R.id.btn_register);
        // The empty order id is rejected with the empty-field message.
        assertEquals(app.getString(R.string.error_cant_empty), ShadowToast.getTextOfLatestToast());
        // Counted after the rejected attempt, so the await below needs exactly one new customer,
        // the one with the order id.
        int customers = cloud.customers.size();
        ((EditText) view(main, RegisterFragment.class, R.id.edit_order_id)).setText("111-2223334-5556667");
        tap(main, RegisterFragment.class, R.id.btn_register);
        // Waits for both the new customer and a shown dialog, the screen's answer to the
        // registration.
        await(() -> cloud.customers.size() == customers + 1 && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        // The order id typed in must reach the server unchanged.
        assertEquals("111-2223334-5556667", cloud.customers.get(customers).get("orderId"));
    }

    @Test
    public void theShopTabsLinksOpenTheBrowser() throws Exception {
        MainActivity main = startMain(1);
        // The phone's browser.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        // Registered for this exact view intent, so Robolectric's package manager has an activity
        // to resolve for it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.amazon.com/dp/B01C6G15NG/")), browser);
        main.findViewById(R.id.tab_shop).performClick();
        idle(1);
        tap(main, ShopFragment.class, R.id.btn_shop1);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // Only the link's prefix is checked, so any product path on that host passes.
        assertTrue(opened.getData().toString().startsWith("https://www.amazon.com/dp/"));
    }

    @Test
    public void eachHelpListOpensItsFirstPage() throws Exception {
        MainActivity main = openPreferences(1);
        tap(main, PreferencesFragment.class, R.id.container_help);
        // The four help lists, each paired by index with the layout its first page must show.
        int[] lists = {R.id.container_bluetooth, R.id.container_wifi, R.id.container_color, R.id.container_amazon};
        int[] pages = {R.layout.fragment_help_bluetooth_1, R.layout.fragment_help_wifi_1, R.layout.fragment_help_color_1,
                R.layout.fragment_help_remote_1};
        for (int i = 0; i < lists.length; i++) {
            tap(main, HelpFragment.class, lists[i]);
            // Taps the first description of whichever list fragment is now in the container.
            main.getSupportFragmentManager().findFragmentById(R.id.container).getView()
                    .findViewById(R.id.container_desc_1).performClick();
            idle(1);
            ContentFragment page = (ContentFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
            // The page is its layout, bound to the theme's colours.
            assertEquals(pages[i], page.getArguments().getInt("res"));
            // A binding on the page's view shows its layout was inflated through data binding.
            assertTrue(DataBindingUtil.getBinding(page.getView()) != null);
            main.onBackPressed();
            idle(1);
            // Two back presses, one for the page and one for the list, return to the help menu for
            // the next pair.
            main.onBackPressed();
            idle(1);
        }
    }
}
