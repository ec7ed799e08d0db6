/*
 * Drives one Bluetooth LE bulb through RxAndroidBle. It opens a connection, discovers services to
 * pick a write characteristic and a notification characteristic, and then encodes commands
 * (colors, effects, presets, timers, clock) as byte packets written to that characteristic. Each
 * write first cancels the previous write subscription, so only the latest write's success callback
 * runs; those callbacks update the shared bulb.info and post events on both the greenrobot
 * EventBus and the injected rx bus. Incoming notifications are reassembled into whole frames and
 * routed as state or timer events, with pendingStateRequest choosing between the two. Every
 * command method returns null until service discovery has set writeCharacteristic.
 */
package com.brimedor.smartbulb2.device.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.graphics.Color;

import com.brimedor.smartbulb2.ApplicationLoader;
import com.brimedor.smartbulb2.EventLogger;
import com.brimedor.smartbulb2.device.BulbDevice;
import com.brimedor.smartbulb2.device.listener.ConnectionListener;
import com.brimedor.smartbulb2.events.BluetoothBulbStateEvent;
import com.brimedor.smartbulb2.events.BulbEvent;
import com.brimedor.smartbulb2.events.rx_bus.BluetoothBulbConnectionRxEvent;
import com.brimedor.smartbulb2.events.rx_bus.BluetoothBulbStateChangeRxEvent;
import com.brimedor.smartbulb2.events.rx_bus.BluetoothBulbTimersRxEvent;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.LightEffect;
import com.brimedor.smartbulb2.model.Mode;
import com.brimedor.smartbulb2.model.Mood;
import com.brimedor.smartbulb2.model.TimerSchedule;
import com.brimedor.smartbulb2.util.ByteUtils;
import com.brimedor.smartbulb2.util.ColorUtils;
import com.brimedor.smartbulb2.util.EventBus;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import rx.Observable;

/**
 * Equality and hashing delegate to the wrapped Bulb, so two wrappers built for the same bulb
 * compare equal and collide in hash-based collections.
 */
public class BleBulbDevice implements BulbDevice {

    public static final String TAG = BleBulbDevice.class.getName();

    /**
     * Null until the constructor runs the component injection, so it must not be used before then.
     */
    @Inject
    protected com.polidea.rxandroidble.RxBleClient bleClient;

    // region Fields
    @Inject
    protected EventBus rxBus;
    /**
     * Model whose info fields are changed by the write success callbacks and then sent out in
     * BulbEvent and state-change events.
     */
    Bulb bulb;
    private com.polidea.rxandroidble.RxBleDevice rxBleDevice;
    /**
     * Assigned in onConnectionReady. Service discovery, and so writeCharacteristic, only happens
     * after this, which lets the writeCharacteristic null checks also cover this field.
     */
    private com.polidea.rxandroidble.RxBleConnection connection;
    /**
     * Chosen during service discovery. Every public command returns null while it is still null.
     */
    private BluetoothGattCharacteristic writeCharacteristic;
    private rx.Subscription connectionSubscription;
    private rx.Subscription scanSubscription;
    private rx.Subscription notificationSubscription;
    private rx.Subscription writeSubscription;
    private rx.Subscription stateSubscription;
    /**
     * Holds the service-discovery subscription, which carries a 5-second timeout.
     */
    private rx.Subscription connectTimeoutSubscription;
    /**
     * Set by queryPower and read in the notification handler: while true, the next complete
     * multi-packet frame is parsed as timers instead of being posted as raw state. The handler
     * clears it after one frame, and close also clears it.
     */
    private AtomicBoolean pendingStateRequest = new AtomicBoolean(false);
    // endregion

    // region Constructor
    public BleBulbDevice(Bulb bulb) {
        // Injection must come first: bleClient is used on the next lines and is null until the
        // component fills it.
        ApplicationLoader.getComponent().inject(this);
        this.bulb = bulb;
        this.rxBleDevice = bleClient.getBleDevice(bulb.mac);
    }
    // endregion

    // region Equals and hashCode
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return ((BleBulbDevice) o).bulb.equals(this.bulb);
    }

    @Override
    public int hashCode() {
        return bulb.hashCode();
    }
    // endregion

    @Override
    public void setListening(boolean enabled, ConnectionListener listener) {
        // connectIfNeeded returns true only when the device is neither CONNECTING nor CONNECTED.
        // When it is already connected, connectIfNeeded posts a connected event and syncs the
        // clock instead. A new connection is also opened whenever no live connection subscription
        // exists.
        boolean updateConnection = connectIfNeeded();
        if (updateConnection || connectionSubscription == null || connectionSubscription.isUnsubscribed()) {
            // enabled is passed straight through as the autoConnect flag of establishConnection.
            this.connect(enabled);
        }
    }

    @Override
    public void disconnect() {
        // Unsubscribing the connection fires its doOnUnsubscribe hook, resetAll, which cancels
        // every other subscription and posts a disconnected event.
        unsubscribeConnection();
    }

    @Override
    public void close() {
        // Only drops a pending power request; the connection stays open.
        pendingStateRequest.set(false);
    }

    @Override
    public boolean isConnected() {
        // Looks the device up again by MAC through the client instead of using the cached
        // rxBleDevice.
        return isConnectedRxState(bleClient.getBleDevice(bulb.mac));
    }

    @Override
    public Observable queryStatus(int defaultColor) {
        if (writeCharacteristic == null) return null;
        Observable<byte[]> writeObservable;
        // Version-2 bulbs get a first write, and the color command is sent only from that write's
        // success callback. Other versions get the color command directly. For version 2 the
        // caller receives the first write's observable, not the color write's.
        if (bulb.info.version == 2) {
            unsubscribeWrite();
            writeObservable = connection.writeCharacteristic(writeCharacteristic, new byte[]{});
            writeBytes(writeObservable, o -> sendColorCommand(defaultColor), errorHandler);
        } else {
            writeObservable = sendColorCommand(defaultColor);
        }
        return writeObservable;
    }

    @Override
    public Observable queryDetails() {
        if (writeCharacteristic == null) return null;
        unsubscribeWrite();
        Observable<byte[]> writeObservable = connection.writeCharacteristic(writeCharacteristic, new byte[]{});
        // On success the bulb is marked on, then a BulbEvent is posted, then the rx-bus state, so
        // both buses see the updated info.
        writeBytes(writeObservable, o -> {
            bulb.info.on = true;
            org.greenrobot.eventbus.EventBus.getDefault().post(new BulbEvent(bulb));
            postCurrentState();
        }, errorHandler);
        return writeObservable;
    }

    @Override
    public Observable queryHistory() {
        if (writeCharacteristic == null) return null;
        unsubscribeWrite();
        Observable<byte[]> writeObservable = connection.writeCharacteristic(writeCharacteristic, new byte[]{});
        writeBytes(writeObservable, o -> {
            // Same flow as queryDetails, except that success marks the bulb off.
            bulb.info.on = false;
            org.greenrobot.eventbus.EventBus.getDefault().post(new BulbEvent(bulb));
            postCurrentState();
        }, errorHandler);
        return writeObservable;
    }

    @Override
    public Observable sendCommand(LightEffect effect, byte speed) {
        if (writeCharacteristic == null) return null;
        // Four-byte effect packet: 0xbb header, effect code, speed, 0x44 trailer.
        byte[] bytes = new byte[]{(byte) 0xbb, effect.code, speed, 0x44};
        unsubscribeWrite();
        Observable<byte[]> write = connection.writeCharacteristic(writeCharacteristic, bytes);
        writeBytes(write, o -> {
            bulb.info.on = true;
            org.greenrobot.eventbus.EventBus.getDefault().post(new BulbEvent(bulb));
            postCurrentState();
        }, errorHandler);
        return write;
    }

    @Override
    public Observable sendColor(Mood mood) {
        if (writeCharacteristic == null) return null;
        // Mood data is framed as 0x99, the data, 0xff, 0x66. For example, 4 data bytes give a
        // 7-byte packet: indices 1 to 4 hold the data, 5 holds 0xff and 6 holds 0x66.
        byte[] bytes = new byte[mood.data.length + 3];
        bytes[0] = (byte) 0x99;
        bytes[bytes.length - 1] = (byte) 0x66;
        bytes[bytes.length - 2] = (byte) 0xff;
        for (int i = 1; i < bytes.length - 2; i++) {
            bytes[i] = mood.data[i - 1];
        }
        unsubscribeWrite();
        Observable<byte[]> write = connection.writeCharacteristic(writeCharacteristic, bytes);
        writeBytes(write, o -> {
            bulb.info.on = true;
            org.greenrobot.eventbus.EventBus.getDefault().post(new BulbEvent(bulb));
            postCurrentState();
        }, errorHandler);
        return write;
    }

    @Override
    public Observable queryRegister(byte speed) {
        if (writeCharacteristic == null) return null;
        if (bulb.info.version == 2) {
            // The background is opaque black passed through ColorUtils.setBrightness with 0. It is
            // sent as a 0x56 color packet, and only when that write succeeds does sendBrightness
            // run.
            int backgroundColor = ColorUtils.setBrightness(0xFF000000, 0x00);
            byte[] color = new byte[]{
                    0x56,
                    (byte) Color.red(backgroundColor),
                    (byte) Color.green(backgroundColor),
                    (byte) Color.blue(backgroundColor),
                    (byte) 0xff,
                    (byte) 0xf0,
                    (byte) 0xaa
            };
            unsubscribeWrite();
            Observable<byte[]> writeObservable = connection.writeCharacteristic(writeCharacteristic, color);
            writeBytes(writeObservable, o -> sendBrightness(speed), errorHandler);
            return writeObservable;
        } else {
            return sendBrightness(speed);
        }
    }

    @Override
    public Observable<byte[]> sendPreset(Mode mode) {
        if (writeCharacteristic == null) return null;
        int size = mode.colors.size();
        // Layout: 0x99, three encoded bytes per color, speed, transition, 0xff, 0x66. Two colors
        // give 11 bytes: colors at 1 to 6, speed at 7, transition at 8, trailer at 9 and 10.
        byte[] data = new byte[size * 3 + 5];
        data[0] = (byte) 0x99;
        for (int i = 0; i < size; i++) {
            byte[] encodedColor = BulbPacketCodec.encodeColor(mode.colors.get(i).color);
            data[i * 3 + 1] = encodedColor[0];
            data[i * 3 + 2] = encodedColor[1];
            data[i * 3 + 3] = encodedColor[2];
        }
        // Maps mode.speed 0..100 inversely onto 32..1. For example, 0 gives 32, 100 gives 1, and
        // 50 gives 32 - 15.5 = 16.5, truncated to 16.
        byte speed = (byte) (32 - (32 - 1) * (mode.speed / 100.0f));
        // A result of 0 is replaced with 1; values a little above 100 truncate to 0 in the line
        // above.
        data[size * 3 + 1] = speed == 0 ? (byte) 0x01 : speed;
        data[size * 3 + 2] = mode.transition;
        data[size * 3 + 3] = (byte) 0xff;
        data[size * 3 + 4] = (byte) 0x66;
        unsubscribeWrite();
        Observable<byte[]> write = connection.writeCharacteristic(writeCharacteristic, data);
        writeBytes(write, emptyOnNext, errorHandler);
        return write;
    }

    @Override
    public Observable setTimers(List<TimerSchedule> schedules) {
        if (writeCharacteristic == null) return null;
        // 87 bytes: header 0x23, six 14-byte slots covering indices 1 to 84, then 0x00 and 0x32 at
        // 85 and 86. Slot i starts at i*14+1, so slot 3 starts at 43.
        byte[] data = new byte[87];
        data[0] = 0x23;
        for (int i = 0; i < schedules.size(); i++) {
            TimerSchedule schedule = schedules.get(i);
            // A schedule is encoded unless the bulb is version 0 and its repeat.function is set;
            // in that case the slot gets the default payload.
            if (schedules.get(i).repeat.function == null || bulb.info.version != 0) {
                byte[] encodedSchedule = BulbPacketCodec.encodeSchedule(schedule);
                ByteUtils.copyInto(encodedSchedule, data, i * 14 + 1);
            } else {
                ByteUtils.copyInto(BulbPacketCodec.DEFAULT_PAYLOAD, data, i * 14 + 1);
            }
        }
        // Slots with no schedule are padded with the default payload, so all six are always
        // filled.
        for (int i = schedules.size(); i < 6; i++) {
            ByteUtils.copyInto(BulbPacketCodec.DEFAULT_PAYLOAD, data, i * 14 + 1);
        }
        data[85] = 0x00;
        data[86] = 0x32;
        unsubscribeWrite();
        Observable<byte[]> write = connection.writeCharacteristic(writeCharacteristic, data);
        writeBytes(write, emptyOnNext, errorHandler);
        return write;
    }

    @Override
    public Observable setClock(Calendar time) {
        if (writeCharacteristic == null) return null;
        // Calendar counts Sunday as 1 through Saturday as 7. Subtracting 1 and remapping Sunday's
        // 0 to 7 gives Monday 1 through Sunday 7.
        byte day = (byte) (time.get(Calendar.DAY_OF_WEEK) - 1);
        if (day == 0) day = 7;
        // The year is sent as an offset from 2000 in one byte, and the month gets 1 added because
        // Calendar months start at 0.
        byte[] data = new byte[]{
                0x10,
                0x14,
                (byte) (time.get(Calendar.YEAR) - 2000),
                (byte) (time.get(Calendar.MONTH) + 1),
                (byte) time.get(Calendar.DAY_OF_MONTH),
                (byte) time.get(Calendar.HOUR_OF_DAY),
                (byte) time.get(Calendar.MINUTE),
                (byte) time.get(Calendar.SECOND),
                day,
                0x00,
                0x01
        };
        unsubscribeWrite();
        Observable<byte[]> write = connection.writeCharacteristic(writeCharacteristic, data);
        writeBytes(write, emptyOnNext, errorHandler);
        return write;
    }

    @Override
    public Observable queryClock() {
        // Used by readTimers, which adds its own subscription to the returned observable so that
        // setClock runs after it succeeds.
        if (writeCharacteristic == null) return null;
        unsubscribeWrite();
        Observable<byte[]> write = connection.writeCharacteristic(writeCharacteristic, new byte[]{});
        writeBytes(write, emptyOnNext, errorHandler);
        return write;
    }

    @Override
    public Observable queryPower() {
        if (writeCharacteristic == null) return null;
        // The flag is set before the write so the reply frame that arrives through notifications
        // is routed to postTimersEvent.
        pendingStateRequest.set(true);
        unsubscribeWrite();
        Observable<byte[]> writeObservable = connection.writeCharacteristic(writeCharacteristic, new byte[]{});
        writeBytes(writeObservable, emptyOnNext, errorHandler);
        return writeObservable;
    }

    // region Bulb feature extensions
    private Observable sendColorCommand(int defaultColor) {
        // Seven-byte color packet: 0x56, red, green, blue, then the fixed bytes 0xff, 0xf0, 0xaa.
        byte[] color = new byte[]{
                0x56,
                (byte) Color.red(defaultColor),
                (byte) Color.green(defaultColor),
                (byte) Color.blue(defaultColor),
                (byte) 0xff,
                (byte) 0xf0,
                (byte) 0xaa
        };
        unsubscribeWrite();
        Observable<byte[]> writeObservable = connection.writeCharacteristic(writeCharacteristic, color);
        // Success records defaultColor with brightness 0, posts both events, and then posts the
        // emitted value as a raw state event when it is a byte array.
        writeBytes(writeObservable, o -> {
            bulb.info.on = true;
            bulb.info.color = defaultColor;
            bulb.info.brightness = 0;
            org.greenrobot.eventbus.EventBus.getDefault().post(new BulbEvent(bulb));
            postCurrentState();
            dispatchResponse(o);
        }, errorHandler);
        return writeObservable;
    }

    private Observable sendBrightness(byte speed) {
        unsubscribeWrite();
        Observable<byte[]> writeObservable = connection.writeCharacteristic(writeCharacteristic, new byte[]{});
        writeBytes(writeObservable, o -> {
            bulb.info.on = true;
            bulb.info.color = Color.WHITE;
            // Converts the signed byte to 0..255. For example, -1 (0xff) becomes 255 and -128
            // becomes 128; non-negative values stay as they are.
            bulb.info.brightness = speed < 0 ? 256 + speed : speed;
            org.greenrobot.eventbus.EventBus.getDefault().post(new BulbEvent(bulb));
            postCurrentState();
        }, errorHandler);
        return writeObservable;
    }
    // endregion

    // region Private methods
    private void discoverServices(List<BluetoothGattService> services) {
        // Every characteristic of every service is visited. If more than one passes the write
        // test, the last one visited is kept, and each pass of the second test replaces the stored
        // notification and state subscriptions.
        for (BluetoothGattService service : services) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {

                if (service.getUuid().toString().contains("") && characteristic.getUuid().toString().contains("")) {
                    writeCharacteristic = characteristic;
                    writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                }
                if (service.getUuid().toString().contains("") && characteristic.getUuid().toString().contains("")) {
                    subscribeNotifications(characteristic.getUuid());
                    subscribeScan();
                }
            }
        }
    }

    private boolean connectIfNeeded() {
        if (!isDisconnectedState(rxBleDevice)) {
            if (isConnectedRxState(bleClient.getBleDevice(bulb.mac))) {
                postConnectionEvent(true);
                readTimers();
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private boolean isDisconnectedState(com.polidea.rxandroidble.RxBleDevice device) {
        // Returns true only for CONNECTING, so connectIfNeeded skips a device that is still
        // connecting.
        return device.getConnectionState().equals(com.polidea.rxandroidble.RxBleConnection.RxBleConnectionState.CONNECTING);
    }

    private boolean isConnectedRxState(com.polidea.rxandroidble.RxBleDevice device) {
        return device.getConnectionState().equals(com.polidea.rxandroidble.RxBleConnection.RxBleConnectionState.CONNECTED);
    }

    private void connect(boolean autoConnect) {
        // doOnUnsubscribe ties teardown of every other subscription to this one. Results are
        // observed on the main thread, so connection setup and discovery touch the fields from
        // that thread, and errors are posted as connection errors.
        connectionSubscription = rxBleDevice.establishConnection(autoConnect)
                .doOnUnsubscribe(this::resetAll)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(connection -> onConnectionReady((com.polidea.rxandroidble.RxBleConnection) connection), this::handleError);
    }

    private void onConnectionReady(com.polidea.rxandroidble.RxBleConnection connection) {
        this.connection = connection;
        // Once connected, services are discovered with a 5-second timeout. A timeout or failure is
        // posted as a connection error.
        startConnectTimeout();
    }

    /**
     * Cancels the write, discovery, notification, state-watch and clock-read subscriptions, and
     * then reports the device as disconnected.
     */
    final void resetAll() {
        unsubscribeWrite();
        unsubscribeConnectTimeout();
        unsubscribeNotifications();
        unsubscribeScan();
        unsubscribeRead();
        postConnectionEvent(false);
    }

    private void handleError(Throwable throwable) {
        postConnectionError(throwable);
    }

    private void unsubscribeConnection() {
        if (connectionSubscription != null && !connectionSubscription.isUnsubscribed()) {
            connectionSubscription.unsubscribe();
        }
    }

    private void subscribeScan() {
        // Every later connection-state change is posted: true only for CONNECTED, false for every
        // other state. This subscription has no main-thread observeOn.
        scanSubscription = rxBleDevice.observeConnectionStateChanges().subscribe(connection ->
                        postConnectionEvent(connection.equals(com.polidea.rxandroidble.RxBleConnection.RxBleConnectionState.CONNECTED)),
                this::postConnectionError);
    }

    private void unsubscribeScan() {
        if (scanSubscription != null && !scanSubscription.isUnsubscribed()) {
            scanSubscription.unsubscribe();
        }
    }

    private void startConnectTimeout() {
        connectTimeoutSubscription = connection.discoverServices(5L, TimeUnit.SECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(serviceDiscoveryState ->
                                discoverServices(((com.polidea.rxandroidble.RxBleDeviceServices) serviceDiscoveryState).getBluetoothGattServices()),
                        throwable -> postConnectionError(throwable));
    }

    private void unsubscribeConnectTimeout() {
        if (connectTimeoutSubscription != null && !connectTimeoutSubscription.isUnsubscribed()) {
            connectTimeoutSubscription.unsubscribe();
        }
    }

    private void subscribeNotifications(UUID serviceCharacteristicUuid) {
        // doOnNext fires once the notification setup emits, before any data arrives. flatMap then
        // flattens the inner observable into single byte-array packets, which are handled on the
        // main thread.
        notificationSubscription = connection.setupNotification(serviceCharacteristicUuid, com.polidea.rxandroidble.NotificationSetupMode.COMPAT).doOnNext(observable -> {
            // notifications are set up: report the connection and sync the clock
            postConnectionEvent(true);
            readTimers();
        }).flatMap(observable -> observable).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<byte[]>() {
            // Reassembly state belongs to this subscriber instance, so each new notification
            // subscription starts with an empty buffer.
            byte[] buffer;
            boolean collecting;

            @Override
            public void call(byte[] bytes) {
                // A single packet framed 0x66 ... 0x99 is a complete state frame. It is posted raw
                // on the EventBus and parsed on the rx bus.
                if (bytes[0] == (byte) 0x66 && bytes[bytes.length - 1] == (byte) 0x99) {
                    postStateEvent(bytes);
                    rxBus.post(new BluetoothBulbStateChangeRxEvent(bulb, BulbPacketCodec.parseState(bytes)));
                } else if (bytes[0] == (byte) 0x25 && !collecting) {
                    collecting = true; // first packet of a multi-packet response
                    buffer = bytes;
                } else if (bytes.length == 7 && bytes[6] == (byte) 0x52 && collecting) {
                    // The buffer grows by the packet length and the packet is copied into the new
                    // tail; the loop offset equals the old buffer length.
                    buffer = Arrays.copyOf(buffer, buffer.length + bytes.length);
                    for (int i = buffer.length - bytes.length; i < buffer.length; i++)
                        buffer[i] = bytes[i - (buffer.length - bytes.length)];

                    if (pendingStateRequest.get()) {
                        pendingStateRequest.set(false);
                        postTimersEvent(buffer);
                    } else {
                        postStateEvent(buffer);
                    }
                    collecting = false; // last packet of a multi-packet response
                    buffer = null;
                } else if (collecting) {
                    buffer = Arrays.copyOf(buffer, buffer.length + bytes.length);
                    for (int i = buffer.length - bytes.length; i < buffer.length; i++)
                        buffer[i] = bytes[i - (buffer.length - bytes.length)];
                }
            }
        }, throwable -> {
            // Notification errors are both reported as connection errors and logged.
            this.postConnectionError(throwable);
            EventLogger.logError(TAG, throwable);
        });
    }

    private void unsubscribeNotifications() {
        if (notificationSubscription != null && !notificationSubscription.isUnsubscribed())
            notificationSubscription.unsubscribe();
    }

    final void readTimers() {
        // Despite its name, this writes the clock query and, once that succeeds, sets the bulb's
        // clock to the phone's current time. It does nothing while queryClock returns null.
        Observable write = queryClock();
        if (write != null) {
            subscribeRead(write);
        }
    }

    private void subscribeRead(Observable<byte[]> readObservable) {
        // Errors from this clock query are ignored. setClock's own unsubscribeWrite does not touch
        // this stateSubscription.
        stateSubscription = readObservable.subscribe(bytes -> setClock(Calendar.getInstance()), throwable -> {
        });
    }

    private void unsubscribeRead() {
        if (stateSubscription != null && !stateSubscription.isUnsubscribed()) {
            stateSubscription.unsubscribe();
        }
    }

    private void writeBytes(Observable<byte[]> writeObservable, rx.functions.Action1<Object> success, rx.functions.Action1<Throwable> error) {
        // Only one write subscription is kept, which is why each command calls unsubscribeWrite
        // before creating its write.
        writeSubscription = writeObservable.subscribe(success, error);
    }

    private void unsubscribeWrite() {
        if (writeSubscription != null && !writeSubscription.isUnsubscribed()) {
            writeSubscription.unsubscribe();
        }
    }

    /**
     * Shared success action for writes that need no follow-up.
     */
    private rx.functions.Action1<Object> emptyOnNext = o -> { };

    private void dispatchResponse(Object response) {
        if (response instanceof byte[]) {
            postStateEvent((byte[]) response);
        }
    }

    /**
     * Shared error action: write failures are only logged and not posted as connection errors.
     */
    private rx.functions.Action1<Throwable> errorHandler = throwable -> EventLogger.logError(TAG, throwable);

    private void postStateEvent(byte[] data) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new BluetoothBulbStateEvent(bulb, data));
    }

    /** Rx bus helpers **/
    private void postConnectionEvent(boolean connection) {
        // Connection status event; the error variant below uses the same event type with a
        // Throwable instead.
        rxBus.post(new BluetoothBulbConnectionRxEvent(bulb, connection));
    }

    private void postConnectionError(Throwable error) {
        rxBus.post(new BluetoothBulbConnectionRxEvent(bulb, error));
    }

    final void postCurrentState() {
        // Sends the current bulb.info, so callers first change info and then call this.
        rxBus.post(new BluetoothBulbStateChangeRxEvent(bulb, bulb.info));
    }

    private void postTimersEvent(byte[] data) {
        // parseSchedules may return null, in which case no timers event is posted.
        List<TimerSchedule> timers = BulbPacketCodec.parseSchedules(data);
        if (timers != null) {
            rxBus.post(new BluetoothBulbTimersRxEvent(this, bulb, timers));
        }
    }
    // endregion
}
