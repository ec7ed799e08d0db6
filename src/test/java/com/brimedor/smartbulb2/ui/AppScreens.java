package com.brimedor.smartbulb2.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brimedor.smartbulb2.ui.activities.MainActivity;
import com.brimedor.smartbulb2.ui.activities.SplashActivity;
import com.brimedor.smartbulb2.util.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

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

    /**
     * ButterKnife's tap debouncing is one static flag, turned back on by a runnable that a view
     * posts; a runnable a former test left queued on a detached view never runs.
     */
    @Before
    public void grantBluetooth() throws Exception {
        java.lang.reflect.Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener")
                .getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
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

    /** Runs the main looper and waits, five seconds at most, for the stand-ins to answer. */
    protected static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 50 && !done.call(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.call());
    }

    protected static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    /** A later launch in the given mode (0 Bluetooth, 1 Wi-Fi): the splash opens the main screen. */
    protected MainActivity startMain(int protocol) {
        Prefs.setLaunchNum(app, 1);
        Prefs.setProtocol(app, protocol);
        SplashActivity splash = start(SplashActivity.class, null);
        idle(5);
        return start(MainActivity.class, shadowOf(splash).getNextStartedActivity());
    }
}
