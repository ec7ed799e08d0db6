/*
 * Walks the account screens of MainActivity in Wi-Fi mode against a CloudServer. The tests cover
 * registering, logging out and in again, uploading and disabling bulbs, renaming, cloud control of
 * a bulb away from home, password change and reset, chat pushes, and push-token refresh. Screens
 * are driven by fragment class and view id through tap and type. Because requests finish on other
 * threads, every server or session outcome is polled with await. signedIn creates an account on
 * the server when none exists, then signs into it through the login screen and returns with the
 * preferences on top.
 */
package com.brimedor.smartbulb2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.push.CustomFirebaseInstanceIdService;
import com.brimedor.smartbulb2.push.CustomMessagingService;
import com.brimedor.smartbulb2.ui.activities.ControlActivity;
import com.brimedor.smartbulb2.ui.activities.MainActivity;
import com.brimedor.smartbulb2.ui.adapters.CloudBulbsAdapter;
import com.brimedor.smartbulb2.ui.dialogs.InfoDialog;
import com.brimedor.smartbulb2.ui.fragments.BulbSettingsFragment;
import com.brimedor.smartbulb2.ui.fragments.BulbsFragment;
import com.brimedor.smartbulb2.ui.fragments.ChatFragment;
import com.brimedor.smartbulb2.ui.fragments.ColorFragment;
import com.brimedor.smartbulb2.ui.fragments.PreferencesFragment;
import com.brimedor.smartbulb2.ui.fragments.RemoteAccountFragment;
import com.brimedor.smartbulb2.ui.fragments.RemoteAddBulbsFragment;
import com.brimedor.smartbulb2.ui.fragments.RemoteChangePasswordFragment;
import com.brimedor.smartbulb2.ui.fragments.RemoteForgotPasswordFragment;
import com.brimedor.smartbulb2.ui.fragments.RemoteLoginFragment;
import com.brimedor.smartbulb2.ui.fragments.RemoteRegisterFragment;
import com.brimedor.smartbulb2.util.Prefs;
import com.brimedor.smartbulb2.web.SmartBulbApiProvider;
import com.brimedor.smartbulb2.web.model.RemoteBulb;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.zendesk.sdk.requests.RequestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import standin.BulbState;
import standin.CloudServer;

/** The cloud account screens, reached from the preferences, with the cloud stand-in. */
public class CloudAccountTest extends AppScreens {



    /**
     * Sets the text directly, without focus or key events; the screen must be open, because view
     * finds it through findFragment.
     */
    private static void type(MainActivity main, Class<? extends Fragment> screen, int id, String text) {
        ((EditText) view(main, screen, id)).setText(text);
    }

    /** Opens the preferences from the bulbs tab and taps its account row. */
    private static void openAccountRow(MainActivity main) {
        // Assumes the bulbs tab is showing; the second tap then lands on the preferences that the
        // first one opened.
        tap(main, BulbsFragment.class, R.id.btn_preferences);
        tap(main, PreferencesFragment.class, R.id.container_account);
    }

    /**
     * Assumes the login screen is showing.
     */
    private static void signIn(MainActivity main, String email, String password) {
        type(main, RemoteLoginFragment.class, R.id.edit_email, email);
        type(main, RemoteLoginFragment.class, R.id.edit_password, password);
        tap(main, RemoteLoginFragment.class, R.id.btn_sign_in);
    }

    @Test
    public void anAccountIsRegisteredLoggedOutAndSignedIntoAgain() throws Exception {
        CloudServer cloud = CloudServer.start();
        // Protocol 1 starts the app in Wi-Fi mode.
        MainActivity main = startMain(1);
        openAccountRow(main);
        tap(main, RemoteLoginFragment.class, R.id.txt_no_account);
        type(main, RemoteRegisterFragment.class, R.id.edit_email, "new@example.com");
        type(main, RemoteRegisterFragment.class, R.id.edit_password, "secret1");
        type(main, RemoteRegisterFragment.class, R.id.edit_password_confirm, "secret1");
        tap(main, RemoteRegisterFragment.class, R.id.btn_create_account);
        // Waits for both sides: the account exists on the server and the phone holds a session.
        await(() -> cloud.account("new@example.com") != null && Prefs.AccountStore.isLoggedIn(app));

        // Signed in, the account row opens the account screen, whose logout ends the session.
        idle(1);
        openAccountRow(main);
        tap(main, RemoteAccountFragment.class, R.id.container_logout);
        // Confirms the logout dialog.
        tapInDialog(R.id.btn_ok);
        // The logout request reads the token on its own thread while the screen clears it, so
        // whether the server hears it is a race; the phone's session ends either way.
        await(() -> !Prefs.AccountStore.isLoggedIn(app));

        // Logging out returns to the preferences.
        tap(main, PreferencesFragment.class, R.id.container_account);
        // Logged out, the account row leads to the login screen again.
        signIn(main, "new@example.com", "secret1");
        // Signing in must also register this device's push token as the account's pushId.
        await(() -> Prefs.AccountStore.isLoggedIn(app)
                && FirebaseInstanceId.getInstance().getToken().equals(cloud.account("new@example.com").pushId));
    }

    /** An account made on the server, then signed into from the preferences; back at them. */
    private MainActivity signedIn(String email) throws Exception {
        // Signs up only when the server lacks the account, so a repeated call for the same e-mail
        // does not fail on sign-up; the token returned here is not used, because the sign-in
        // happens through the screens.
        if (CloudServer.start().account(email) == null) {
            SmartBulbApiProvider.getApi().signUp(email, "secret").toBlocking().first();
        }
        MainActivity main = startMain(1);
        BulbsFragment bulbs = main.findFragment(BulbsFragment.class);
        // The bulbs tab has its two bulbs listed before the sign-in, so it has bulbs to upload
        // when the sign-in reloads it.
        await(() -> bulbs.getBulbs() != null && bulbs.getBulbs().size() == 2);
        openAccountRow(main);
        signIn(main, email, "secret");
        await(() -> Prefs.AccountStore.isLoggedIn(app));
        // Lets the screen change that follows the sign-in settle before the caller taps again.
        idle(1);
        return main;
    }

    /**
     * Counts bulbs whose status is "enabled"; a null status is not counted, because equals is
     * called on the literal.
     */
    private static long enabled(CloudServer.Account account) {
        return account.bulbs.values().stream().filter(bulb -> "enabled".equals(bulb.status)).count();
    }

    @Test
    public void signingInPutsTheListedBulbsInTheCloudAndABulbTakenOutIsListedAsOut() throws Exception {
        CloudServer cloud = CloudServer.start();
        // A bulb of the account that is away from this network.
        SmartBulbApiProvider.setToken(SmartBulbApiProvider.getApi().signUp("bulbs@example.com", "secret")
                .toBlocking().first().token);
        Bulb away = new Bulb("ACCF23AA0009");
        away.name = "Cabin";
        away.remoteId = "linked";
        // Uploaded before the phone signs in, so the account holds one bulb that the phone does
        // not list.
        SmartBulbApiProvider.getApi().sendBulbs(Collections.singletonList(new RemoteBulb(away))).toBlocking().first();
        MainActivity main = signedIn("bulbs@example.com");
        // The bulbs tab, alive under the account screens, reloads on the sign-in and uploads its bulbs.
        CloudServer.Account account = cloud.account("bulbs@example.com");
        // Three enabled: the two listed bulbs plus the one uploaded beforehand.
        await(() -> enabled(account) == 3);

        tap(main, PreferencesFragment.class, R.id.container_account);
        tap(main, RemoteAccountFragment.class, R.id.container_add_bulbs);
        RecyclerView list = (RecyclerView) view(main, RemoteAddBulbsFragment.class, R.id.list_bulbs);
        // The list is laid out again in each round, so rows exist once the adapter has data; four
        // items are the three bulbs and a final row holding the OK button.
        await(() -> {
            layout(list);
            return list.getAdapter().getItemCount() == 4
                    && ((CloudBulbsAdapter) list.getAdapter()).getEnabledBulbs().size() == 3;
        });
        // Row order is not assumed, so the away bulb is found by its shown name and clicked to
        // deselect it.
        for (int i = 0; i < 3; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if ("Cabin".equals(((android.widget.TextView) row.findViewById(R.id.txt_name)).getText().toString())) {
                row.performClick();
            }
        }
        // The fourth row holds the button that sends the selection.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.btn_ok).performClick();
        // The deselected bulb stays on the server, marked "disabled" rather than removed.
        await(() -> "disabled".equals(account.bulbs.get(away.mac).status));

        // Opened again, the screen lists the two bulbs in the cloud.
        idle(1);
        tap(main, RemoteAddBulbsFragment.class, R.id.btn_back);
        tap(main, RemoteAccountFragment.class, R.id.container_add_bulbs);
        CloudBulbsAdapter again = (CloudBulbsAdapter) ((RecyclerView) view(main, RemoteAddBulbsFragment.class,
                R.id.list_bulbs)).getAdapter();
        // Three items are now two bulbs plus the button row, and both bulbs are enabled.
        await(() -> again.getItemCount() == 3 && again.getEnabledBulbs().size() == 2);
    }

    @Test
    public void aListedBulbRenamedInItsSettingsStaysInTheCloudUnderItsNewName() throws Exception {
        CloudServer cloud = CloudServer.start();
        MainActivity main = signedIn("rename@example.com");
        CloudServer.Account account = cloud.account("rename@example.com");
        // Only the two listed bulbs are uploaded for this fresh account.
        await(() -> enabled(account) == 2);
        // A pull-down reads the cloud list back, which matches the listed bulbs.
        tap(main, PreferencesFragment.class, R.id.btn_back);
        BulbsFragment bulbs = main.findFragment(BulbsFragment.class);
        bulbs.refreshBulbs(false);
        // Every listed bulb having a remoteId shows that the list was matched with the server's
        // copy.
        await(() -> bulbs.getBulbs().size() == 2 && bulbs.getBulbs().stream().allMatch(bulb -> bulb.remoteId != null));

        RecyclerView list = bulbs.getView().findViewById(R.id.list_bulbs);
        // Laid out first, so a view holder exists at position 0.
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_edit).performClick();
        idle(1);
        tap(main, BulbSettingsFragment.class, R.id.container_device);
        // The rename dialog is the latest dialog shown by the device row.
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.getCustomView().findViewById(R.id.edit_input)).setText("Porch");
        rename.getCustomView().findViewById(R.id.btn_ok).performClick();
        // The server's bulbs are keyed by MAC, so the renamed bulb is looked up by the MAC of the
        // first listed bulb.
        CloudServer.CloudBulb renamed = account.bulbs.get(bulbs.getBulbs().get(0).mac);
        // The status must remain "enabled", so the rename does not drop the bulb from the cloud.
        await(() -> "Porch".equals(renamed.title) && "enabled".equals(renamed.status));
    }

    @Test
    public void awayFromHomeACloudBulbsControlScreenSendsItsColoursThroughTheCloud() throws Exception {
        CloudServer cloud = CloudServer.start();
        // The token is stored in the app's account preferences, so the app starts already signed
        // in.
        Prefs.AccountStore.setUserToken(app, SmartBulbApiProvider.getApi().signUp("away@example.com", "secret")
                .toBlocking().first().token);
        Bulb cabin = new Bulb("ACCF23AA0009");
        cabin.name = "Cabin";
        cabin.remoteId = "linked";
        SmartBulbApiProvider.getApi().sendBulbs(Collections.singletonList(new RemoteBulb(cabin))).toBlocking().first();
        // Saved at home, at an address that no longer answers.
        cabin.remoteId = null;
        cabin.ip = "127.0.0.9";
        cabin.type = 1;
        cabin.save();
        MainActivity main = startMain(1);
        BulbsFragment bulbs = main.findFragment(BulbsFragment.class);
        // Waits until the listed copy of the bulb has a remoteId, that is, until it has been
        // matched with the server's bulb.
        await(() -> bulbs.getBulbs().stream().anyMatch(bulb -> cabin.equals(bulb) && bulb.remoteId != null));
        idle(1);
        // indexOf with the local bulb finds the listed instance, which carries the remoteId the
        // control screen needs.
        bulbs.onBulbClicked(bulbs.getBulbs().get(bulbs.getBulbs().indexOf(cabin)));
        ControlActivity control = startControl(main);
        ColorFragment colour = tab(control, 0);
        // The state object is held once and read in each round; the assertions expect the server
        // to change it in place.
        BulbState state = cloud.account("away@example.com").bulbs.get(cabin.mac).state;
        enterRgb(colour, "0", "0", "255");
        // Blue at 255 and red at 0 together show that the RGB entry reached the cloud copy.
        await(() -> state.blue == 255 && state.red == 0);

        // The screen stays open past its connection timeout, and its colours still reach the bulb.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle(1);
        }
        // The control screen must still be open after that time.
        assertFalse(control.isFinishing());
        enterRgb(colour, "255", "0", "0");
        // The second colour must also arrive, so control through the cloud still works after the
        // wait.
        await(() -> state.red == 255 && state.blue == 0);
    }

    @Test
    public void aChangedPasswordRefusesTheOldOneAndAForgottenOneIsSent() throws Exception {
        CloudServer cloud = CloudServer.start();
        MainActivity main = signedIn("password@example.com");
        tap(main, PreferencesFragment.class, R.id.container_account);
        tap(main, RemoteAccountFragment.class, R.id.container_change_password);
        type(main, RemoteChangePasswordFragment.class, R.id.edit_password_old, "secret");
        type(main, RemoteChangePasswordFragment.class, R.id.edit_password, "better1");
        type(main, RemoteChangePasswordFragment.class, R.id.edit_password_confirm, "better1");
        tap(main, RemoteChangePasswordFragment.class, R.id.btn_change);
        // Waits for the server to hold the new password and for the account screen to be back on
        // view.
        await(() -> "better1".equals(cloud.account("password@example.com").password)
                && main.findFragment(RemoteAccountFragment.class).getView() != null);

        idle(1);
        tap(main, RemoteAccountFragment.class, R.id.container_logout);
        tapInDialog(R.id.btn_ok);
        await(() -> !Prefs.AccountStore.isLoggedIn(app));
        tap(main, PreferencesFragment.class, R.id.container_account);
        signIn(main, "password@example.com", "secret");
        // The failed sign-in is shown as a toast with the invalid-password text.
        await(() -> app.getString(R.string.error_invalid_password).equals(ShadowToast.getTextOfLatestToast()));
        // A refused sign-in leaves no session.
        assertFalse(Prefs.AccountStore.isLoggedIn(app));

        tap(main, RemoteLoginFragment.class, R.id.txt_forgot_password);
        type(main, RemoteForgotPasswordFragment.class, R.id.edit_email, "password@example.com");
        tap(main, RemoteForgotPasswordFragment.class, R.id.btn_send);
        // An InfoDialog that is showing confirms that the reset request was answered; the next
        // line closes it.
        await(() -> ShadowDialog.getLatestDialog() instanceof InfoDialog && ShadowDialog.getLatestDialog().isShowing());
        tapInDialog(R.id.btn_ok);

        // The changed password still signs in after the reset request.
        signIn(main, "password@example.com", "better1");
        await(() -> Prefs.AccountStore.isLoggedIn(app));

        // Signed in, the preferences' chat row opens a support request.
        idle(1);
        tap(main, PreferencesFragment.class, R.id.container_chat);
        // Only the intent is checked; the support request activity itself is not started.
        assertEquals(RequestActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Delivers a chat push message saying how many messages are unread. */
    private void push(String text, int unread) {
        // The message text and the unread count travel as string data entries.
        Map<String, String> data = new HashMap<>();
        data.put("message", text);
        data.put("msgsUnread", String.valueOf(unread));
        // setupService creates the service; onMessageReceived is then called with the built
        // message, as a delivered push would be.
        Robolectric.setupService(CustomMessagingService.class).onMessageReceived(new RemoteMessage(data));
    }

    @Test
    public void aPushOpensTheChatWhoseMessageIsListedWithTheSupportsAnswer() throws Exception {
        CloudServer cloud = CloudServer.start();
        MainActivity main = signedIn("chat@example.com");
        cloud.answer("chat@example.com", "Welcome");
        push("Welcome", 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts the chat notification under id 123.
        Notification notification = shadowOf(notifications).getNotification(123);
        // The title is formatted with the unread count as text.
        assertEquals(app.getString(R.string.chat_push_title, "1"), shadowOf(notification).getContentTitle().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        // The notification's saved intent starts a new main screen, which opens on the chat.
        MainActivity chatting = start(MainActivity.class, open);
        idle(1);
        RecyclerView list = (RecyclerView) view(chatting, ChatFragment.class, R.id.list_messages);
        // One message: the support's answer that the server already holds.
        await(() -> list.getAdapter().getItemCount() == 1);

        // The message is sent by releasing a touch on the field's send mark.
        EditText field = (EditText) view(chatting, ChatFragment.class, R.id.edit_message);
        field.setText("My bulb blinks");
        // Only an ACTION_UP is dispatched, at the field's right edge.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, field.getRight(), 1, 0));
        // Two messages on the server (the answer and the sent text), and both are listed.
        await(() -> cloud.account("chat@example.com").messages.size() == 2 && list.getAdapter().getItemCount() == 2);

        // The support's answer arrives as a push while the chat is open: no notification, the list reloads.
        notifications.cancelAll();
        cloud.answer("chat@example.com", "Try a reset");
        push("Try a reset", 1);
        await(() -> list.getAdapter().getItemCount() == 3);
        // With the chat open, the push posts no notification under that id.
        assertEquals(null, shadowOf(notifications).getNotification(123));
    }

    @Test
    public void aRefreshedPushTokenIsSentWithoutAnAccount() throws Exception {
        CloudServer cloud = CloudServer.start();
        // The app is started in Wi-Fi mode without signing in.
        startMain(1);
        // Calls the refresh callback directly; the server records the token in pushIds even though
        // no account exists.
        Robolectric.setupService(CustomFirebaseInstanceIdService.class).onTokenRefresh();
        await(() -> cloud.pushIds.contains(FirebaseInstanceId.getInstance().getToken()));
    }
}
