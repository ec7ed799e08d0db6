package com.brimedor.smartbulb2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimedor.smartbulb2.ApplicationLoader;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.StartedApplication;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.ui.activities.ControlActivity;
import com.brimedor.smartbulb2.ui.activities.MainActivity;
import com.brimedor.smartbulb2.ui.adapters.TabsPagerAdapter;
import com.brimedor.smartbulb2.ui.fragments.BulbsFragment;
import com.brimedor.smartbulb2.ui.fragments.ColorFragment;
import com.brimedor.smartbulb2.ui.activities.SplashActivity;
import com.brimedor.smartbulb2.util.Prefs;

import org.junit.After;
import org.junit.Before;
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

import standin.BulbState;
import standin.WifiBulbs;

/**
 * The app's screens as its user meets them, with Bluetooth on and its permissions granted; the
 * screens a test starts are stopped after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppScreens {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected final List<ActivityController<?>> started = new ArrayList<>();
    /** Screens a test already sent to the back. */
    protected final List<ActivityController<?>> stopped = new ArrayList<>();

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    @Before
    public void grantBluetooth() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
        BluetoothAdapter.getDefaultAdapter().enable();
        idle(1);
    }

    /**
     * A tap's debouncing ends on the next frame; stopping the screens ends their scans, which
     * would hold the shared AsyncTask executor.
     */
    @After
    public void stopActivities() {
        idle(1);
        for (int i = started.size() - 1; i >= 0; i--) {
            if (started.get(i).get().isDestroyed()) {
                continue;
            }
            if (!stopped.contains(started.get(i))) {
                started.get(i).pause().stop();
            }
            started.get(i).destroy();
        }
    }

    protected static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Taps a button of the dialog on top once it is drawn. ButterKnife 8 turns its tap debouncing
     * back on through a runnable posted to the tapped view; a button that closes its dialog drops
     * that runnable with the window, so the flag is set back here as the next frame would.
     */
    protected static void tapInDialog(int id) throws Exception {
        idle(1);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(id).performClick();
        java.lang.reflect.Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener")
                .getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
    }

    /** Chooses an item of the pop-up menu on top by its position, as a tap on it does. */
    protected void chooseInPopup(int position) {
        idle(1);
        android.widget.ListView items = findList(shadowOf(app).getLatestPopupWindow().getContentView());
        items.performItemClick(null, position, items.getAdapter().getItemId(position));
        idle(1);
    }

    private static android.widget.ListView findList(View view) {
        if (view instanceof android.widget.ListView) {
            return (android.widget.ListView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static View view(MainActivity main, Class<? extends Fragment> screen, int id) {
        return main.findFragment(screen).getView().findViewById(id);
    }

    /** Taps a view of the given screen as a finger does, then lets the tap's debouncing end. */
    protected static void tap(MainActivity main, Class<? extends Fragment> screen, int id) {
        // A screen just opened is laid out on the next frame.
        idle(1);
        fingerTap(main.findFragment(screen).getView(), view(main, screen, id));
        idle(1);
    }

    /**
     * Puts a finger down and lifts it at the target's centre on the screen: the view there that
     * takes the tap gets it, as on a phone.
     */
    protected static void fingerTap(View screen, View target) {
        fingerPress(screen, target, 0);
    }

    /** The same finger held down for the given seconds before it is lifted: a long tap. */
    protected static void fingerPress(View screen, View target, int seconds) {
        android.graphics.Rect place = new android.graphics.Rect();
        target.getDrawingRect(place);
        ((android.view.ViewGroup) screen).offsetDescendantRectToMyCoords(target, place);
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            screen.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, place.exactCenterX(), place.exactCenterY(), 0));
            idle(action == android.view.MotionEvent.ACTION_DOWN ? seconds : 1);
        }
    }

    /** Runs the main looper and waits, five seconds at most, for the stand-ins to answer. */
    protected static void await(Callable<Boolean> done) throws Exception {
        await(done, 5);
    }

    /** The same, for the given seconds at most. */
    protected static void await(Callable<Boolean> done, int seconds) throws Exception {
        for (int i = 0; i < seconds * 10 && !done.call(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.call());
    }

    /** Lays a list out large enough to hold all its rows; the next frame puts it back in its screen. */
    protected static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.requestLayout();
    }

    /** A later launch in the given mode (0 Bluetooth, 1 Wi-Fi): the splash opens the main screen. */
    protected MainActivity startMain(int protocol) {
        Prefs.setLaunchNum(app, 1);
        Prefs.setProtocol(app, protocol);
        SplashActivity splash = start(SplashActivity.class, null);
        idle(5);
        return start(MainActivity.class, shadowOf(splash).getNextStartedActivity());
    }

    /** Starts the app in the given mode and opens the control screen of its first listed bulb. */
    protected ControlActivity openControl(int protocol) throws Exception {
        MainActivity main = startMain(protocol);
        BulbsFragment bulbs = main.findFragment(BulbsFragment.class);
        await(() -> bulbs.getBulbs() != null && bulbs.getBulbs().size() == 2);
        Bulb bulb = bulbs.getBulbs().get(0);
        // The bulb is tapped once the list shows it connected.
        await(() -> hasConnectedDevice(bulb));
        bulb.name = "Desk";
        bulb.pinned = true;
        bulbs.onBulbClicked(bulb);
        return startControl(main);
    }

    /** Whether the app holds a connected device for the bulb. */
    protected static boolean hasConnectedDevice(Bulb bulb) {
        com.brimedor.smartbulb2.device.BulbDevice device = ApplicationLoader.getComponent().deviceGroup().getDevice(bulb);
        return device != null && device.isConnected();
    }

    /** Starts the control screen that the main screen asked for, once it has connected. */
    protected ControlActivity startControl(MainActivity main) throws Exception {
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ControlActivity.class.getName(), next.getComponent().getClassName());
        // The main screen goes to the back, as it does when the control screen opens over it.
        ActivityController<?> behind = started.get(started.size() - 1);
        behind.pause().stop();
        stopped.add(behind);
        ControlActivity control = start(ControlActivity.class, next);
        // The screen is ready once its connecting dialog closes.
        android.app.Dialog connecting = ShadowDialog.getLatestDialog();
        await(() -> !connecting.isShowing());
        return control;
    }

    /** The stand-in bulb, Wi-Fi or Bluetooth, that plays the control screen's first bulb. */
    protected BulbState played(ControlActivity control) throws Exception {
        Bulb bulb = control.getBulbs().get(0);
        if (bulb.type == 0) {
            return ((StartedApplication) app).bleBulbs.bulbs.stream()
                    .filter(stand -> stand.mac.equals(bulb.mac)).findFirst().get().state;
        }
        return WifiBulbs.start(2).bulbs.stream().filter(stand -> stand.mac.equals(bulb.mac)).findFirst().get().state;
    }

    /** Sets a colour through the colour tab's RGB entry. */
    protected static void enterRgb(ColorFragment colour, String red, String green, String blue) throws Exception {
        colour.getView().findViewById(R.id.container_rgb).performClick();
        idle(1);
        View rgb = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        ((EditText) rgb.findViewById(R.id.edit_r)).setText(red);
        ((EditText) rgb.findViewById(R.id.edit_g)).setText(green);
        ((EditText) rgb.findViewById(R.id.edit_b)).setText(blue);
        tapInDialog(R.id.btn_set);
    }

    /** A finger put down and lifted on a colour wheel, left of its centre button. */
    protected static void touchWheel(View wheel) {
        float x = wheel.getWidth() / 7f;
        float y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    protected static <T extends Fragment> T tab(ControlActivity control, int position) {
        ViewPager pager = control.findViewById(R.id.viewpager);
        pager.setCurrentItem(position, false);
        idle(1);
        return (T) ((TabsPagerAdapter) pager.getAdapter()).getItem(position);
    }
}
