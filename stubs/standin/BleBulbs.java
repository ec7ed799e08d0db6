/*
 * Stand-in for the Bluetooth bulbs (HOSTS.md §2), which cannot be had here: bulbs played under
 * Robolectric's Bluetooth shadows, so that the app's real RxAndroidBle client scans, connects and
 * talks to them. Each bulb advertises the three service UUIDs the app's scan filters on every 100 ms
 * of the main looper's time, so a scan hears it no sooner than that after it starts, and only while
 * no link it served is open, as a bulb that takes one phone at a time does (the library closes a
 * link inside its disconnect operation, so a new connect queues behind that operation). It offers one
 * GATT service whose characteristic takes writes and sends notifications,
 * records each write in its BulbState, and answers with the state notification (0x66 … 0x99)
 * and, after an empty write (which may be the timer query), the timer chunks. A bulb can be told to
 * refuse its next connects, as one out of reach does. It runs on the main
 * looper, so it works as the app's main looper is run.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BleBulbs implements Runnable {

    static final UUID SERVICE = UUID.fromString("0000ffe5-0000-1000-8000-00805f9b34fb");
    static final UUID CHARACTERISTIC = UUID.fromString("0000ffe9-0000-1000-8000-00805f9b34fb");
    private static final short[] ADVERTISED = {(short) 0xFFE5, (short) 0xFFE0, (short) 0xFFF0};

    /** One bulb: its address, state and GATT connections. */
    public static class Bulb {
        public final String mac;
        public final BulbState state = new BulbState();
        /** How many of the next connects the bulb refuses, as one out of reach does. */
        public int refusals;
        final BluetoothDevice device;
        final Set<BluetoothGatt> served = new HashSet<>();

        Bulb(String mac) {
            this.mac = mac;
            device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        }
    }

    public final List<Bulb> bulbs = new ArrayList<>();
    private static final long ADVERTISING_INTERVAL_MILLIS = 100;
    /** When each scan was found started (SystemClock.uptimeMillis()). */
    private final Map<Object, Long> scansSeen = new HashMap<>();
    /** Each scan and bulb that the scan has heard. */
    private final Set<List<Object>> scansAnswered = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BleBulbs() {
    }

    /** Plays count bulbs for the app now running (the main looper's). */
    public static BleBulbs start(int count) {
        BleBulbs bulbs = new BleBulbs();
        for (int i = 0; i < count; i++) {
            bulbs.bulbs.add(new Bulb(String.format("C4:BE:84:00:00:%02X", i + 1)));
        }
        bulbs.handler.post(bulbs);
        return bulbs;
    }

    /** The scan record: the complete list of 16-bit service UUIDs. */
    private static byte[] scanRecord() {
        byte[] record = new byte[2 + ADVERTISED.length * 2];
        record[0] = (byte) (1 + ADVERTISED.length * 2);
        record[1] = 0x03;
        for (int i = 0; i < ADVERTISED.length; i++) {
            record[2 + i * 2] = (byte) ADVERTISED[i];
            record[3 + i * 2] = (byte) (ADVERTISED[i] >> 8);
        }
        return record;
    }

    @Override
    public void run() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            handler.postDelayed(this, 50);
            return;
        }
        for (BluetoothAdapter.LeScanCallback scan : shadowOf(adapter).getLeScanCallbacks()) {
            scansSeen.putIfAbsent(scan, SystemClock.uptimeMillis());
            for (Bulb bulb : bulbs) {
                if (SystemClock.uptimeMillis() - scansSeen.get(scan) >= ADVERTISING_INTERVAL_MILLIS
                        && bulb.served.stream().allMatch(gatt -> shadowOf(gatt).isClosed())
                        && scansAnswered.add(Arrays.asList(scan, bulb))) {
                    scan.onLeScan(bulb.device, -50, scanRecord());
                }
            }
        }
        for (Bulb bulb : bulbs) {
            // The library connects on its own thread, and Robolectric lists a new GATT before it
            // gives it the library's callback: a GATT is served once that callback is there.
            for (BluetoothGatt gatt : new ArrayList<>(shadowOf(bulb.device).getBluetoothGatts())) {
                if (shadowOf(gatt).getGattCallback() != null && bulb.served.add(gatt)) {
                    if (bulb.refusals > 0) {
                        bulb.refusals--;
                        shadowOf(bulb.device).simulateGattConnectionChange(133, BluetoothProfile.STATE_DISCONNECTED);
                    } else {
                        serve(bulb, gatt);
                    }
                }
            }
        }
        handler.postDelayed(this, 50);
    }

    private void serve(Bulb bulb, BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(characteristic);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(characteristic);
        BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic written, int status) {
                byte[] value = written.getValue() == null ? new byte[0] : written.getValue().clone();
                bulb.state.applyBle(value);
                app.onCharacteristicWrite(g, written, status);
                handler.post(() -> {
                    notifyApp(g, written, bulb.state.statusBle());
                    if (value.length == 0) {
                        byte[] timers = bulb.state.timersBle();
                        for (int i = 0; i < timers.length; i += 20) {
                            notifyApp(g, written, Arrays.copyOfRange(timers, i, Math.min(i + 20, timers.length)));
                        }
                    }
                });
            }

            private void notifyApp(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
                c.setValue(value);
                app.onCharacteristicChanged(g, c);
            }
        });
        shadowOf(bulb.device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
    }
}
