/*
 * Runs BulbDiscovery and WifiController against the bulbs that WifiBulbs.start serves. The tests
 * cover discovery, status and colour, timers, and a refused connection. Replies arrive on other
 * threads and are handed on through the main looper. For that reason every wait goes through
 * await, which sleeps and idles the looper in turn. discover is shared by the first two tests and
 * returns what discovery collected.
 */
package com.brimedor.smartbulb2.device.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;

import com.brimedor.smartbulb2.device.listener.ConnectionListenerAdapter;
import com.brimedor.smartbulb2.events.rx_bus.WifiBulbConnectionRxEvent;
import com.brimedor.smartbulb2.events.rx_bus.WifiBulbStateChangeRxEvent;
import com.brimedor.smartbulb2.events.rx_bus.WifiBulbTimersRxEvent;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.BulbInfo;
import com.brimedor.smartbulb2.model.TimerSchedule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.WifiBulbs;

/** The app's Wi-Fi device classes against the stand-in bulbs, which the started app points at. */
@RunWith(RobolectricTestRunner.class)
public class WifiBulbTest {

    /**
     * Up to 100 rounds of a 50 ms sleep, then the queued main-looper work, about five seconds in
     * all; the closing assertTrue fails the test if the condition still does not hold.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Collects found bulbs until at least two arrive, then waits 300 ms more so that any further
     * reply has time to be added before discovery stops.
     */
    private static List<Bulb> discover() throws InterruptedException {
        List<Bulb> found = new ArrayList<>();
        BulbDiscovery discovery = new BulbDiscovery();
        discovery.startDiscovery(found::add, 1000);
        await(() -> found.size() >= 2);
        // Without this extra window, a duplicate or stray reply arriving after the second bulb
        // would go unseen, and the first test could not show that such replies are dropped.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        discovery.stopDiscovery();
        return found;
    }

    @Test
    public void discoveryFindsEachBulbOnceAndIgnoresMalformedReplies() throws Exception {
        WifiBulbs bulbs = WifiBulbs.start(2);
        // This extra reply must not appear among the found bulbs; it is cleared afterwards so that
        // later discoveries do not receive it.
        bulbs.strayReplies.add("127.0.0.9,ACCF230000FF");
        List<Bulb> found = discover();
        bulbs.strayReplies.clear();
        assertEquals(2, found.size());
        // The lookup expects a Bulb made from the MAC alone to equal the discovered one, although
        // the discovered one also carries an IP.
        assertTrue(found.contains(new Bulb(bulbs.bulbs.get(0).mac)));
        // The discovered bulb must carry the IP of the bulb that answered.
        assertEquals(bulbs.bulbs.get(1).ip, found.get(found.indexOf(new Bulb(bulbs.bulbs.get(1).mac))).ip);
    }

    @Test
    public void switchedAndColouredBulbReportsItsStateAndKeepsItsTimers() throws Exception {
        WifiBulbs.Bulb played = WifiBulbs.start(2).bulbs.get(0);
        // Discovery supplies the IP that the controller connects to.
        Bulb bulb = discover().stream().filter(b -> b.mac.equals(played.mac)).findFirst().get();
        WifiController controller = new WifiController(bulb);
        List<Bulb> connected = new ArrayList<>();
        // setListening(true, ...) starts the connection; the adapter only overrides onConnected,
        // so other callbacks are ignored here.
        controller.setListening(true, new ConnectionListenerAdapter() {
            @Override
            public void onConnected(Bulb b) {
                connected.add(b);
            }
        });
        await(() -> !connected.isEmpty());

        List<BulbInfo> states = new ArrayList<>();
        // Only events with data whose first byte is 0x81 are parsed with parseStatus; the null
        // check comes first, so events without data are skipped.
        controller.rxBus.ofType(WifiBulbStateChangeRxEvent.class)
                .filter(event -> event.data != null && event.data[0] == (byte) 0x81)
                .subscribe(event -> states.add(BulbProtocol.parseStatus(event.data)));
        controller.queryHistory();
        controller.queryStatus(Color.rgb(255, 0, 0));
        // The colour is checked on both sides: first in the served bulb's own state, then in the
        // parsed reply on the bus.
        await(() -> played.state.red == 255);
        controller.queryClock();
        await(() -> !states.isEmpty());
        assertTrue(states.get(0).on);
        assertEquals(Color.rgb(255, 0, 0), (int) states.get(0).color);

        // A timer at 7:30 with days[0] set and a repeat that turns the bulb on in blue; the
        // read-back compares the hour and that colour.
        TimerSchedule timer = new TimerSchedule();
        timer.calendar.set(2026, Calendar.DECEMBER, 15, 7, 30, 0);
        timer.days[0] = 1;
        timer.repeat.on = true;
        timer.repeat.color = Color.rgb(0, 0, 255);
        List<TimerSchedule> timers = new ArrayList<>();
        // Subscribes before setTimers, so a timers event posted right after the write is not
        // missed.
        controller.rxBus.ofType(WifiBulbTimersRxEvent.class).subscribe(event -> timers.addAll(event.timers));
        controller.setTimers(Collections.singletonList(timer));
        controller.queryPower();
        // Exactly one timer is expected back: the one written, not a duplicate.
        await(() -> !timers.isEmpty());
        assertEquals(1, timers.size());
        assertEquals(7, timers.get(0).calendar.get(Calendar.HOUR_OF_DAY));
        assertEquals(Color.rgb(0, 0, 255), (int) timers.get(0).repeat.color);
        // Disconnects, so the connection does not stay open after the test.
        controller.disconnect();
    }

    @Test
    public void aBulbThatRefusesTheConnectionReportsTheErrorToItsListenerAndTheBus() throws Exception {
        // Nothing listens on this loopback address, so the bulb's port refuses the connection.
        Bulb bulb = new Bulb("ACCF23FFFFFF");
        bulb.ip = "127.0.0.250";
        WifiController controller = new WifiController(bulb);
        List<Throwable> heard = new ArrayList<>();
        List<WifiBulbConnectionRxEvent> posted = new ArrayList<>();
        // Subscribes before setListening, because the failure can be posted as soon as the
        // connection attempt starts.
        controller.rxBus.ofType(WifiBulbConnectionRxEvent.class).subscribe(posted::add);
        controller.setListening(true, new ConnectionListenerAdapter() {
            @Override
            public void onError(Throwable e) {
                heard.add(e);
            }
        });
        // Both channels must report: the listener's onError and a connection event on the bus.
        await(() -> !heard.isEmpty() && !posted.isEmpty());
        assertTrue(heard.get(0) instanceof IOException);
        // The event marks an exception and no connection, and names the bulb that failed.
        assertTrue(posted.get(0).isException && !posted.get(0).isConnected);
        assertEquals(bulb, posted.get(0).bulb);
    }
}
