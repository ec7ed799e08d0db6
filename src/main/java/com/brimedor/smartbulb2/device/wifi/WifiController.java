/*
 * Drives one bulb over a TCP socket: ConnectTask opens it on a per-bulb worker thread,
 * ReaderThread reads replies, and each command builds a frame that send checksums and queues on
 * that same worker thread, so writes go out in call order. Several commands first send the
 * power-on frame when the cached info says the bulb is off, and some then update the cached
 * BulbInfo and publish it on the rx bus without waiting for a reply. The awaitingState and
 * awaitingTimers flags, shared with the reader, decide whether an incoming frame is published as
 * raw state or parsed as timers.
 */
package com.brimedor.smartbulb2.device.wifi;

import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.brimedor.smartbulb2.ApplicationLoader;
import com.brimedor.smartbulb2.EventLogger;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.BulbInfo;
import com.brimedor.smartbulb2.model.LightEffect;
import com.brimedor.smartbulb2.model.Mode;
import com.brimedor.smartbulb2.model.Mood;
import com.brimedor.smartbulb2.model.TimerSchedule;
import com.brimedor.smartbulb2.device.BulbDevice;
import com.brimedor.smartbulb2.device.listener.ConnectionListener;
import com.brimedor.smartbulb2.events.BulbEvent;
import com.brimedor.smartbulb2.events.rx_bus.WifiBulbConnectionRxEvent;
import com.brimedor.smartbulb2.events.rx_bus.WifiBulbStateChangeRxEvent;
import com.brimedor.smartbulb2.events.rx_bus.WifiBulbTimersRxEvent;
import com.brimedor.smartbulb2.util.ByteUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.functions.Action1;
import rx.Observable;

public class WifiController implements BulbDevice {
    public static final String TAG = WifiController.class.getName();

    /**
     * Assigned by ConnectTask and cleared by disconnect; package-private so the task classes can
     * reach them.
     */
    Socket socket;
    DataOutputStream output;
    DataInputStream input;

    /**
     * One reader per controller, created with it and started by ConnectTask.
     */
    Thread reader = new ReaderThread(this);
    /**
     * Set when the next incoming frame should be published as raw state; handleData clears it
     * after one frame.
     */
    AtomicBoolean awaitingState = new AtomicBoolean(false);
    /**
     * Set by queryPower; while set, the reader does not count quiet seconds and re-requests timers
     * on any other frame.
     */
    AtomicBoolean awaitingTimers = new AtomicBoolean(false);
    /**
     * Cleared by disconnect; the reader loop stops once it is false.
     */
    AtomicBoolean running = new AtomicBoolean();

    ConnectionListener listener;
    Bulb bulb;

    protected com.brimedor.smartbulb2.util.EventBus rxBus;

    /**
     * Named after the bulb's MAC; it runs the connect task and all writes one at a time in posting
     * order.
     */
    private HandlerThread workerThread;
    private Handler workerHandler;
    Handler mainHandler;

    public WifiController(Bulb bulb) {
        ApplicationLoader.getComponent().inject(this);

        this.bulb = bulb;
        workerThread = new HandlerThread(bulb.mac);

        workerThread.start();

        workerHandler = new Handler(workerThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void setListening(boolean listening, final ConnectionListener listener) {
        this.listener = listener;

        Log.d(TAG, "Connecting");

        if (socket == null) {
            workerHandler.post(ConnectTask.create(this));
        }
    }

    @Override
    public void disconnect() {
        if (listener != null) {
            mainHandler.post(() -> listener.onDisconnected(bulb));
        }

        mainHandler.post(() -> notifyConnection(false));

        // Cleared before the socket closes so the reader treats the resulting I/O error or
        // interrupt as a local shutdown and does not report it.
        running.set(false);

        try {
            if (output != null) {
                output.close();
            }

            if (socket != null && !socket.isClosed()) {
                socket.shutdownOutput();
                socket.shutdownInput();
                socket.close();
            }
        } catch (IOException ex) {
            EventLogger.logError(TAG, ex);
        }

        if (workerThread != null) {
            workerThread.quitSafely();
        }

        if (workerHandler != null) {
            workerHandler.removeCallbacksAndMessages(null);
        }

        if (reader != null) {
            // Breaks a version 5 reader out of its one-second wait.
            reader.interrupt();
        }

        if (socket != null) {
            // With socket null, isConnected returns false.
            socket = null;
        }
    }

    @Override
    public void close() {
        // Only drops a pending timer request; the socket stays open.
        awaitingTimers.set(false);
    }

    @Override
    public boolean isConnected() {
        return (socket != null && socket.isConnected() && !socket.isClosed());
    }

    @Override
    public Observable queryStatus(int color) {
        byte[] bytes = new byte[]{
                0x31,
                (byte) Color.red(color),
                (byte) Color.green(color),
                (byte) Color.blue(color),
                0x00, (byte) 0xF0, 0x0F
        };

        // Switch the bulb on first, then send the command
        if (!this.bulb.info.on) {
            // Observable.just emits on subscribe, so the power-on frame is queued first and the
            // captured colour frame right after it.
            queryDetails().subscribe(
                    SendResponseAction.create(this, bytes),
                    NoOpResponseHandler.instance()
            );
        } else {
            send(bytes);
        }

        this.bulb.info.color = color;
        this.bulb.info.warm = 0;

        notifyState(this.bulb, this.bulb.info);

        // Cleared so the next incoming frame is not published as raw state over the values just
        // set.
        awaitingState.set(false);

        return Observable.just(bytes);
    }

    @Override
    public Observable queryDetails() {
        byte[] bytes = new byte[]{
                0x71, 0x23, 0x0F
        };

        send(bytes);

        this.bulb.info.on = true;

        EventBus.getDefault().post(new BulbEvent(this.bulb));

        notifyState(this.bulb, this.bulb.info);

        awaitingState.set(false);

        return Observable.just(bytes);
    }

    @Override
    public Observable queryHistory() {
        byte[] bytes = new byte[]{
                0x71, 0x24, 0x0F
        };

        send(bytes);

        this.bulb.info.on = false;

        EventBus.getDefault().post(new BulbEvent(this.bulb));

        notifyState(this.bulb, this.bulb.info);

        awaitingState.set(false);

        return Observable.just(bytes);
    }

    @Override
    public Observable sendCommand(LightEffect effect, byte speed) {
        byte[] bytes = new byte[]{
                0x61,
                effect.code,
                speed,
                (byte) 0xF0
        };

        if (!this.bulb.info.on) {
            queryDetails().subscribe(
                    SendResponseAction.create(this, bytes),
                    NoOpResponseHandler.instance()
            );
        } else {
            send(bytes);
        }

        EventBus.getDefault().post(new BulbEvent(this.bulb));

        return Observable.just(bytes);
    }

    @Override
    public Observable sendColor(Mood mood) {
        // The frame is 0x51, the mood bytes, 0xFF and 0x0F; 8 mood bytes give an 11-byte frame
        // with the data at 1 to 8.
        byte[] bytes = new byte[mood.data.length + 3];

        bytes[0] = 0x51;

        bytes[bytes.length - 1] = 0x0F;
        bytes[bytes.length - 2] = (byte) 0xFF;

        for (int i = 1; i < bytes.length - 2; i++) {
            bytes[i] = mood.data[i - 1];
        }

        if (!this.bulb.info.on) {
            queryDetails().subscribe(
                    SendResponseAction.create(this, bytes),
                    NoOpResponseHandler.instance()
            );
        } else {
            send(bytes);
        }

        EventBus.getDefault().post(new BulbEvent(this.bulb));

        return Observable.just(bytes);
    }

    @Override
    public Observable queryRegister(byte data) {
        byte[] bytes = new byte[] {
                0x31, (byte) 0xFF, (byte) 0xFF, (byte)0xFF, data, 0x0F, 0x0F
        };

        if (!this.bulb.info.on) {
            queryDetails().subscribe(
                    SendResponseAction.create(this, bytes),
                    NoOpResponseHandler.instance()
            );
        } else {
            send(bytes);
        }

        this.bulb.info.color = -1;
        // Stores the byte as unsigned, so -56 becomes 200; color -1 marks that no colour is set.
        this.bulb.info.warm = (data < 0) ? data + 256 : data;

        notifyState(this.bulb, this.bulb.info);

        awaitingState.set(false);

        return Observable.just(bytes);

    }

    @Override
    public Observable<byte[]> sendPreset(Mode mode) {
        // Four bytes per colour plus five framing bytes; three colours give 17 bytes, with colours
        // at 1 to 12 and speed, transition, 0xFF and 0x0F at 13 to 16.
        final int len = (mode.colors.size() * 4) + 5;
        final byte[] bytes = new byte[len];

        bytes[0] = 0x51;

        for (int i = 0; i < mode.colors.size(); i++) {
            byte[] chunk = BulbProtocol.colorToBytes(mode.colors.get(i).color);
            bytes[1 + (i * 4)] = chunk[0];
            bytes[1 + (i * 4) + 1] = chunk[1];
            bytes[1 + (i * 4) + 2] = chunk[2];
            bytes[1 + (i * 4) + 3] = chunk[3];
        }

        // Maps mode.speed 0 to 100 onto 32 down to 1, truncated: 0 gives 32, 50 gives 16, 100
        // gives 1.
        byte speed = (byte) (32.0f - (31.0f * (mode.speed / 100.0f)));

        // Speeds above 100 truncate to 0, which is raised to 1.
        if (speed == 0) {
            speed = 1;
        }

        bytes[(mode.colors.size() * 4) + 1] = speed;
        bytes[(mode.colors.size() * 4) + 2] = mode.transition;
        bytes[(mode.colors.size() * 4) + 3] = (byte) 0xFF;
        bytes[(mode.colors.size() * 4) + 4] = 0x0F;

        if (!this.bulb.info.on) {
            queryDetails().subscribe(
                    SendColorListAction.create(this, bytes),
                    NoOpColorListHandler.instance()
            );
        } else {
            send(bytes);
        }

        return Observable.just(bytes);
    }

    @Override
    public Observable setClock(Calendar calendar) {
        // Calendar numbers Sunday 1 to Saturday 7; shifting gives Monday 1 to Saturday 6 and
        // Sunday 0, which becomes 7.
        byte day = (byte) (calendar.get(Calendar.DAY_OF_WEEK) - 1);

        if (day == 0) {
            day = 7;
        }

        byte[] bytes = new byte[] {
                0x10,
                0x14,
                (byte) (calendar.get(Calendar.YEAR) - 2000),
                (byte) (calendar.get(Calendar.MONTH) + 1),
                (byte)calendar.get(Calendar.DAY_OF_MONTH),
                (byte)calendar.get(Calendar.HOUR_OF_DAY),
                (byte)calendar.get(Calendar.MINUTE),
                (byte)calendar.get(Calendar.SECOND),
                day,
                0, 0x0F
        };

        send(bytes);

        return Observable.just(bytes);
    }

    @Override
    public Observable queryClock() {
        // Set before sending so the reply cannot arrive ahead of the flag.
        awaitingState.set(true);

        byte[] bytes = new byte[]{
                (byte) 0x81, (byte) 0x8A, (byte) 0x8B
        };

        send(bytes);

        return Observable.just(bytes);
    }

    @Override
    public Observable queryPower() {
        byte[] bytes = new byte[]{
                0x22, 0x2A, 0x2B, 0x0F
        };

        // Set before sending so the reader routes the 0x22-headed reply to handleTimers.
        awaitingTimers.set(true);

        send(bytes);

        return Observable.just(bytes);
    }

    @Override
    public Observable setTimers(List<TimerSchedule> timers) {
        // 0x21, six 14-byte slots at offsets 1 to 84, then 0x00 and 0x0F; two timers fill the
        // slots at 1 and 15, and empty timers the four from 29.
        byte[] data = new byte[87];

        data[0] = 0x21;

        for (int i = 0; i < timers.size(); i++) {
            ByteUtils.copyInto(BulbProtocol.encodeTimer(timers.get(i)), data, i * 14 + 1);
        }

        // Remaining slots up to six are filled with empty timers
        for (int i = timers.size(); i < 6; i++) {
            ByteUtils.copyInto(BulbProtocol.EMPTY_TIMER, data, i * 14 + 1);
        }

        data[85] = 0x00;
        data[86] = 0x0F;

        send(data);

        return Observable.just(data);
    }

    /**
     * Without an open output the frame is dropped; otherwise a copy with the checksum appended is
     * queued on the worker thread.
     */
    public void send(final byte[] bytes) {
        if (output != null) {
            final byte[] payload = new byte[bytes.length + 1];

            for (int i = 0; i < bytes.length; i++) {
                payload[i] = bytes[i];
            }

            // Last byte is the checksum of the command
            payload[bytes.length] = BulbProtocol.checksum(bytes);

            workerHandler.post(WriteBytesTask.create(this, payload));
        }
    }

    void notifyConnection(boolean connected) {
        rxBus.post(
                new WifiBulbConnectionRxEvent(this, this.bulb, connected)
        );
    }

    void notifyError(Throwable th) {
        rxBus.post(
                new WifiBulbConnectionRxEvent(this, this.bulb, th)
        );
    }

    /**
     * Calls the listener directly, so a listener must be set.
     */
    void handleException(Exception error) {
        listener.onError(error);
    }

    void notifyRawState(Bulb bulb, byte[] data) {
        rxBus.post(
                new WifiBulbStateChangeRxEvent(this, bulb, data)
        );
    }

    private void notifyState(Bulb bulb, BulbInfo info) {
        rxBus.post(
                new WifiBulbStateChangeRxEvent(this, bulb, info)
        );
    }

    final void handleTimers(final Bulb bulb, final byte[] bytes) {
        // Skips the two header bytes and passes 88 bytes, which parseTimers reads as six slots.
        List<TimerSchedule> timers = BulbProtocol.parseTimers(
                Arrays.copyOfRange(bytes, 2, 90)
        );

        rxBus.post(new WifiBulbTimersRxEvent(this, bulb, timers));
    }
}
