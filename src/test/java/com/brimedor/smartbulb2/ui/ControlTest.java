package com.brimedor.smartbulb2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.ui.activities.ControlActivity;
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
import java.util.concurrent.Callable;

import standin.WifiBulbs;

/** The control screen, opened from the bulbs tab for a stand-in bulb. */
@RunWith(RobolectricTestRunner.class)
public class ControlTest {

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

    /** Starts the app in the given mode and opens the control screen of its first listed bulb. */
    private ControlActivity openControl(int protocol) throws Exception {
        Prefs.setLaunchNum(app, 1);
        Prefs.setProtocol(app, protocol);
        SplashActivity splash = start(SplashActivity.class, null);
        idle(5);
        MainActivity main = start(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        BulbsFragment bulbs = main.findFragment(BulbsFragment.class);
        await(() -> bulbs.getBulbs() != null && bulbs.getBulbs().size() == 2);
        Bulb bulb = bulbs.getBulbs().get(0);
        bulb.name = "Desk";
        bulb.pinned = true;
        bulbs.onBulbClicked(bulb);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ControlActivity.class.getName(), next.getComponent().getClassName());
        ControlActivity control = start(ControlActivity.class, next);
        idle(2);
        return control;
    }

    @Test
    public void powerButtonSwitchesTheWifiBulb() throws Exception {
        ControlActivity control = openControl(1);
        WifiBulbs stand = WifiBulbs.start(2);
        control.findViewById(R.id.btn_on_off).performClick();
        idle(1);
        await(() -> stand.bulbs.stream().anyMatch(b -> b.state.on));
    }
}
