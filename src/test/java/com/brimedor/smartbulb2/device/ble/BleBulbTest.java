/*
 * Drives the app's Bluetooth classes through a real RxAndroidBle client against the simulated
 * bulbs the started application creates. The test first scans by service UUID until two devices
 * answer. It then connects one BleBulbDevice and sends a green colour. It checks that the colour
 * reaches the simulated bulb and comes back both as a state event and in the Bulb's info.
 */
package com.brimedor.smartbulb2.device.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Color;
import android.os.Looper;

import com.brimedor.smartbulb2.StartedApplication;
import com.brimedor.smartbulb2.events.rx_bus.BluetoothBulbStateChangeRxEvent;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.BulbInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import rx.Subscription;
import standin.BleBulbs;

/** The app's Bluetooth device classes on the real RxAndroidBle client against the stand-in bulbs. */
@RunWith(RobolectricTestRunner.class)
public class BleBulbTest {

    @Before
    public void setUp() {
        // Grants the location and Bluetooth permissions that scanning and connecting check for,
        // and enables the adapter before any test runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
        BluetoothAdapter.getDefaultAdapter().enable();
    }

    /**
     * Polls up to 250 times, each round sleeping 20 ms of real time and advancing the main looper
     * by 50 ms. Background threads and main-thread callbacks both get to run, within about 5 s of
     * wall time. The final assert fails if the condition still does not hold.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void scanFindsTheBulbsAndAColourWriteComesBackAsTheirState() throws Exception {
        // The bulbs the started app plays; a second set would answer to the same addresses.
        BleBulbs bulbs = ((StartedApplication) RuntimeEnvironment.getApplication()).bleBulbs;
        com.polidea.rxandroidble.RxBleClient client = com.polidea.rxandroidble.RxBleClient.create(RuntimeEnvironment.getApplication());
        List<String> found = new ArrayList<>();
        // Scan errors are printed rather than failing the test at once; a scan that finds nothing
        // ends in await's assertion instead.
        Subscription scan = client.scanBleDevices(BulbPacketCodec.SERVICE_UUIDS)
                .subscribe(result -> found.add(result.getBleDevice().getMacAddress()), Throwable::printStackTrace);
        // Waits for two scan results before checking a specific address. The list can hold the
        // same address more than once, so the assert checks membership rather than size.
        await(() -> found.size() >= 2);
        scan.unsubscribe();
        assertTrue(found.contains(bulbs.bulbs.get(1).mac));

        Bulb bulb = new Bulb(bulbs.bulbs.get(0).mac);
        BleBulbDevice device = new BleBulbDevice(bulb);
        List<BulbInfo> states = new ArrayList<>();
        // The subscription is made before connecting, so state events that arrive during
        // connection are recorded too.
        device.rxBus.ofType(BluetoothBulbStateChangeRxEvent.class).subscribe(event -> states.add(event.bulbInfo));
        device.setListening(false, null);
        await(device::isConnected);
        // Waits for the simulated bulb's clock to be filled in before sending, so the colour write
        // comes after that setup step.
        await(() -> bulbs.bulbs.get(0).state.clock != null);
        // queryStatus is the call that ColorCommands.setColor uses for a colour. Color.rgb(0, 255,
        // 0) is opaque green, 0xFF00FF00.
        device.queryStatus(Color.rgb(0, 255, 0));
        await(() -> bulbs.bulbs.get(0).state.green == 255);
        // Only the latest recorded state is compared, since earlier events can still carry the
        // colour from before the write.
        await(() -> !states.isEmpty() && states.get(states.size() - 1).color == Color.rgb(0, 255, 0));
        assertTrue(bulbs.bulbs.get(0).state.clock != null);
        // The Bulb given to the device is the one whose info gets updated from the bulb's answer,
        // so the test reads the colour from it directly.
        assertEquals(Color.rgb(0, 255, 0), (int) bulb.info.color);
    }
}
