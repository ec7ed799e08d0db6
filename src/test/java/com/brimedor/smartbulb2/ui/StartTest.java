package com.brimedor.smartbulb2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.activities.MainActivity;
import com.brimedor.smartbulb2.ui.activities.SplashActivity;
import com.brimedor.smartbulb2.ui.fragments.BulbsFragment;
import com.brimedor.smartbulb2.util.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The app from its start: the splash, the intro and the main screen's bulbs tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> started = new ArrayList<>();

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    @After
    public void stopActivities() {
        // Stopping the screens ends their scans, which would hold the shared AsyncTask executor.
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
        BluetoothAdapter.getDefaultAdapter().enable();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void firstLaunchShowsTheIntroWhoseStartButtonOpensTheMainScreen() {
        SplashActivity splash = start(SplashActivity.class, null);
        idle(5);
        assertNotNull(shadowOf(splash).getNextStartedActivity() == null ? splash.findViewById(R.id.view_pager) : null);
        android.support.v4.view.ViewPager pager = splash.findViewById(R.id.view_pager);
        pager.setCurrentItem(4, false);
        idle(1);
        splash.findViewById(R.id.btn_start).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterLaunchListsTheWifiBulbsFoundByDiscovery() throws Exception {
        Prefs.setLaunchNum(app, 1);
        Prefs.setProtocol(app, 1);
        SplashActivity splash = start(SplashActivity.class, null);
        idle(5);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = start(MainActivity.class, next);
        BulbsFragment bulbs = main.findFragment(BulbsFragment.class);
        for (int i = 0; i < 60 && (bulbs.getBulbs() == null || bulbs.getBulbs().size() < 2); i++) {
            Thread.sleep(100);
            idle(1);
        }
        RecyclerView list = main.findViewById(R.id.list_bulbs);
        assertEquals(2, bulbs.getBulbs().size());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, Prefs.getLaunchNum(app));
    }
}
