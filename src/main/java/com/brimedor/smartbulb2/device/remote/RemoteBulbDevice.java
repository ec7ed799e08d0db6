/*
 * Drives one bulb by building byte commands and appending a checksum. sendCommand sends them over
 * a WifiController while its callbacks report a connection, and otherwise as a web API request
 * addressed to the bulb or, if non-null, the group field. The Wi-Fi callbacks keep bulb.connected
 * and wifiConnected in step and forward each event to the current listener, which also gets data
 * decoded from web query responses. Most commands check bulb.info.remote and, while it is false,
 * first run queryDetails, which sets it and posts a BulbEvent. Web sends store their subscription
 * in one shared field.
 */
package com.brimedor.smartbulb2.device.remote;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.Group;
import com.brimedor.smartbulb2.model.LightEffect;
import com.brimedor.smartbulb2.model.Mode;
import com.brimedor.smartbulb2.model.Mood;
import com.brimedor.smartbulb2.model.TimerSchedule;
import com.brimedor.smartbulb2.device.BulbDevice;
import com.brimedor.smartbulb2.device.listener.ConnectionListener;
import com.brimedor.smartbulb2.device.listener.ConnectionListenerAdapter;
import com.brimedor.smartbulb2.device.wifi.BulbProtocol;
import com.brimedor.smartbulb2.device.wifi.WifiController;
import com.brimedor.smartbulb2.events.BulbEvent;
import com.brimedor.smartbulb2.util.ByteUtils;
import com.brimedor.smartbulb2.util.RxUtils;
import com.brimedor.smartbulb2.web.SmartBulbApiProvider;
import com.brimedor.smartbulb2.web.SmartBulbApi;
import com.brimedor.smartbulb2.web.model.CommandResponse;
import com.brimedor.smartbulb2.web.model.SendCommandRequest;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Bulb device that sends commands over Wi-Fi when connected, otherwise through the web API.
 */
public class RemoteBulbDevice implements BulbDevice {

    public static final String TAG = RemoteBulbDevice.class.getName();

    /**
     * Receiving connection events (data)
     */
    ConnectionListener listener;
    /**
     * Package-private, along with listener, so ResponseDataMapper can pass decoded web data to
     * listener.onData for this bulb.
     */
    Bulb bulb;

    private WifiController wifi;
    /**
     * Set only by the Wi-Fi callbacks and read by sendCommand to pick the transport; with no IP it
     * stays false, so commands go to the web API.
     */
    private boolean wifiConnected;

    private Group group;
    private final int defaultTimeout = 100;
    private SmartBulbApi webApi;
    private Subscription subscription;
    /**
     * Timeout in milliseconds for queryStatus and queryRegister; sendDefault passes 0 instead.
     */
    private int requestTimeout;

    public RemoteBulbDevice(Bulb bulb) {
        this.requestTimeout = defaultTimeout;
        this.webApi = SmartBulbApiProvider.getApi();
        this.bulb = bulb;
        // TextUtils.isEmpty is true for null or "", so wifi stays null without an IP; the other
        // methods check it for null, except sendWifi, which is only reached after wifi's own
        // callback set wifiConnected.
        if (!TextUtils.isEmpty(bulb.ip)) {
            wifi = new WifiController(bulb);
        }
    }

    /**
     * Starts listening for connection events.
     *
     * @param listener receives the connection events
     */
    @Override
    public void setListening(boolean val, final ConnectionListener listener) {
        // Stored first because the callbacks read RemoteBulbDevice.this.listener each time, so a
        // later disconnect that clears it silences them; isConnected is true from here on.
        this.listener = listener;
        Log.d(TAG, "Trying to connect");

        if (wifi != null) {
            wifi.setListening(val, new ConnectionListenerAdapter() {
                @Override
                public void onConnected(Bulb bulb) {
                    Log.d(TAG, "Wifi onConnected");
                    // The bulb parameter shadows the field, so this marks whichever bulb wifi
                    // reports.
                    bulb.connected = true;
                    if (RemoteBulbDevice.this.listener != null) {
                        RemoteBulbDevice.this.listener.onConnected(bulb);
                    }
                    wifiConnected = true;
                }

                @Override
                public void onDisconnected(Bulb bulb) {
                    Log.d(TAG, "Wifi onDisconnected");
                    bulb.connected = false;
                    if (RemoteBulbDevice.this.listener != null) {
                        RemoteBulbDevice.this.listener.onDisconnected(bulb);
                    }
                    wifiConnected = false;
                }

                @Override
                public void onData(Bulb bulb, byte[] data) {
                    Log.d(TAG, "Wifi onInputData");
                    if (RemoteBulbDevice.this.listener != null) {
                        RemoteBulbDevice.this.listener.onData(bulb, data);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.d(TAG, "Wifi onError");
                    bulb.connected = false;
                    if (RemoteBulbDevice.this.listener != null) {
                        RemoteBulbDevice.this.listener.onError(e);
                    }
                    wifiConnected = false;
                }
            });
            // Marks the bulb connected and notifies the passed listener right after starting wifi,
            // without waiting for wifi's own onConnected.
            bulb.connected = true;
            if (listener != null) listener.onConnected(bulb);
        }
    }

    @Override
    public void disconnect() {
        // Notifies before clearing the listener, so isConnected then returns false and any later
        // Wi-Fi callback only updates the flags.
        bulb.connected = false;
        if (this.listener != null) {
            this.listener.onDisconnected(bulb);
        }
        this.listener = null;

        if (wifi != null) {
            wifi.disconnect();
        }
    }

    @Override
    public void close() {
        if (wifi != null) {
            wifi.close();
        }
    }

    @Override
    public boolean isConnected() {
        // Means a listener is registered, not that the bulb answered; bulb.connected is what the
        // callbacks maintain.
        return this.listener != null;
    }

    @Override
    public Observable<byte[]> queryStatus(int color) {
        // Leading 0x31, then red, green and blue of color, then three fixed bytes; e.g.
        // Color.rgb(255, 128, 0) gives 31 FF 80 00 00 F0 F0 before the checksum.
        byte[] msg = new byte[]{
                0x31,
                (byte) Color.red(color),
                (byte) Color.green(color),
                (byte) Color.blue(color),
                (byte) 0x00, (byte) 0xf0, (byte) 0xf0
        };

        // Both arguments are evaluated before concat, so queryDetails runs its body (flag set,
        // event posted, request subscribed) before msg is sent; concat then emits the details
        // result ahead of the status result.
        if (!bulb.info.remote) {
            return Observable.concat(queryDetails(), sendCommand(msg, requestTimeout));
        }

        return sendCommand(msg, requestTimeout);
    }

    @Override
    public Observable<byte[]> queryDetails() {

        // Once true, later commands skip the queryDetails prefix until queryHistory sets it back
        // to false.
        bulb.info.remote = true;
        EventBus.getDefault().post(new BulbEvent(bulb));

        // The empty payload still goes out as one byte, the checksum that sendCommand appends.
        byte[] msg = new byte[]{};
        return sendDefault(msg);
    }

    @Override
    public Observable<byte[]> queryHistory() {

        bulb.info.remote = false;
        EventBus.getDefault().post(new BulbEvent(bulb));

        byte[] msg = new byte[]{};
        return sendDefault(msg);
    }

    /**
     * Sends the effect and its value.
     *
     * @param effect the effect to send
     * @param value  the effect value
     */
    @Override
    public Observable<byte[]> sendCommand(LightEffect effect, byte value) {
        // Four bytes before the checksum: 0x61, the effect's code, value and 0xf0.
        byte[] cmd = new byte[]{0x61, effect.code, value, (byte) 0xf0};
        if (!bulb.info.remote) {
            return Observable.concat(queryDetails(), sendDefault(cmd));
        }
        return sendDefault(cmd);
    }

    @Override
    public Observable<byte[]> sendColor(Mood mood) {
        // Frames mood.data between a leading 0x51 and trailing 0xff, 0xf0; e.g. 3 data bytes give
        // a 6-byte message with the data at indexes 1 to 3.
        byte[] msg = new byte[mood.data.length + 3];
        msg[0] = (byte) 0x51;
        msg[msg.length - 1] = (byte) 0xf0;
        msg[msg.length - 2] = (byte) 0xff;

        for (int i = 1; i < msg.length - 2; i++) {
            msg[i] = mood.data[i - 1];
        }

        if (!bulb.info.remote) {
            return Observable.concat(queryDetails(), sendDefault(msg));
        }

        return sendDefault(msg);
    }

    @Override
    public Observable<byte[]> queryRegister(byte register) {
        byte[] msg = new byte[]{};
        if (!bulb.info.remote) {
            return Observable.concat(queryDetails(), sendCommand(msg, requestTimeout));
        }
        return sendCommand(msg, requestTimeout);
    }

    /**
     * Sends the preset mode to the device
     *
     * @param mode the mode to send
     */
    @Override
    public Observable<byte[]> sendPreset(final Mode mode) {
        // Layout is 0x51, four bytes per colour from colorToBytes, then speed, transition, 0xff,
        // 0xf0; two colours give 2*4+5 = 13 bytes.
        int size = mode.colors.size();
        byte[] msg = new byte[size * 4 + 5];
        msg[0] = (byte) 0x51;

        for (int i = 0; i < size; i++) {
            final byte[] colorBytes = BulbProtocol.colorToBytes(mode.colors.get(i).color);
            msg[i * 4 + 1] = colorBytes[0];
            msg[i * 4 + 2] = colorBytes[1];
            msg[i * 4 + 3] = colorBytes[2];
            msg[i * 4 + 4] = colorBytes[3];
        }

        // Maps speed inversely and truncates toward zero: 0 gives 32, 50 gives 16.5 → 16, 100
        // gives 1; above 100 and up to about 106 it truncates to 0, which the check below turns
        // into 1.
        byte speedByte = (byte) (int) (32f - mode.speed / 100f * 31f);

        if (speedByte == 0) {
            speedByte = 0x01;
        }
        msg[size * 4 + 1] = speedByte;
        msg[size * 4 + 2] = mode.transition;
        msg[size * 4 + 3] = (byte) 0xff;
        msg[size * 4 + 4] = (byte) 0xf0;

        if (!bulb.info.remote) {
            return Observable.concat(queryDetails(), sendDefault(msg));
        }
        return sendDefault(msg);
    }


    @Override
    public Observable<byte[]> setTimers(final List<TimerSchedule> schedules) {

        byte first_byte = 0x21;
        byte last_byte = 0x00;
        byte one_store_last_byte = (byte) 0xf0;
        // Index 0 holds 0x21, six 14-byte slots fill indexes 1 to 84 (1 + 6*14 = 85), and 85 and
        // 86 hold 0x00 and 0xf0; schedules may hold at most six entries, since a seventh slot
        // would start at 85.
        byte[] msg = new byte[87];
        msg[0] = first_byte;

        // six timer slots of 14 bytes each
        for (int i = 0; i < schedules.size(); i++) {
            byte[] entry = BulbProtocol.encodeTimer(schedules.get(i));
            ByteUtils.copyInto(entry, msg, 1 + i * 14);
        }

        // fill the remaining slots with the empty timer
        for (int i = schedules.size(); i < 6; i++) {
            ByteUtils.copyInto(BulbProtocol.EMPTY_TIMER, msg, 1 + i * 14);
        }

        msg[85] = last_byte;
        msg[86] = one_store_last_byte;

        return sendDefault(msg);
    }

    @Override
    public Observable<byte[]> setClock(final Calendar calendar) {
        // Calendar numbers Sunday 1 to Saturday 7; subtracting one and turning 0 into 7 gives
        // Monday 1 through Sunday 7.
        byte weekday = (byte) (calendar.get(Calendar.DAY_OF_WEEK) - 1);
        if (weekday == 0) weekday = 7;

        // After the two leading bytes: year minus 2000, month made 1-based since Calendar.MONTH
        // starts at 0, day, hour, minute, second, weekday, then 0x00 and 0xF0.
        byte[] msg = new byte[]{
                0x10,
                0x14,
                (byte) (calendar.get(Calendar.YEAR) - 2000),
                (byte) (calendar.get(Calendar.MONTH) + 1),
                (byte) (calendar.get(Calendar.DATE)),
                (byte) (calendar.get(Calendar.HOUR_OF_DAY)),
                (byte) (calendar.get(Calendar.MINUTE)),
                (byte) (calendar.get(Calendar.SECOND)),
                weekday,
                (byte) 0x00,
                (byte) 0xF0,
        };

        return sendDefault(msg);
    }

    @Override
    public Observable<byte[]> queryClock() {
        byte[] msg = new byte[]{};
        // sendRequest always uses the web API, even with Wi-Fi connected, and its mapper forwards
        // the decoded reply to the listener.
        return sendRequest(msg);
    }

    @Override
    public Observable<byte[]> queryPower() {
        byte[] msg = new byte[]{};
        // Goes through sendRequest like queryClock: web only, reply passed to the listener.
        return sendRequest(msg);
    }

    /**
     * Only touches the single stored subscription; those made by callers on returned observables
     * are not tracked here.
     */
    private void cancelPending() {
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }

    private Observable sendRequest(byte[] msg) {
        // Copies msg and appends BulbProtocol.checksum(msg), matching the framing in sendCommand.
        byte[] msg2 = new byte[msg.length + 1];

        for (int i = 0; i < msg.length; i++) {
            msg2[i] = msg[i];
        }
        msg2[msg.length] = BulbProtocol.checksum(msg);

        SendCommandRequest request;
        if (group == null) {
            request = new SendCommandRequest(msg2, bulb);
        } else {
            request = new SendCommandRequest(msg2, group);
        }
        // Results are mapped on the main thread, where ResponseDataMapper calls the listener; the
        // chain is subscribed right here and stored, with no timeout.
        Observable<byte[]> commandObservable = webApi.sendCommand(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ResponseDataMapper.create(this));
        this.subscription = commandObservable.subscribe(RxUtils.onNextAction, RxUtils.onErrorAction);

        return commandObservable;
    }

    private Observable sendDefault(byte[] msg) {
        // Command sends use timeout 0; the queries pass requestTimeout.
        return sendCommand(msg, 0);
    }

    private Observable sendCommand(byte[] msg, int timeout) {
        Log.d(TAG, "sendCommand");

        byte[] msg2 = new byte[msg.length + 1];

        for (int i = 0; i < msg.length; i++) {
            msg2[i] = msg[i];
        }
        msg2[msg.length] = BulbProtocol.checksum(msg);

        // wifiConnected is read on each call, and both paths get the checksummed copy.
        return wifiConnected ?
                sendWifi(msg2) : sendRemote(msg2, timeout);
    }


    private Observable<byte[]> sendWifi(byte[] msg) {
        Log.d(TAG, "sendCommandWifi");

        wifi.send(msg);

        // Emits the sent bytes at once; any reply over Wi-Fi comes through the onData callback,
        // not this observable.
        return Observable.just(msg);
    }

    private Observable<byte[]> sendRemote(byte[] msg, int timeout) {
        Log.d(TAG, "sendCommandRemote");

        final SendCommandRequest request;
        // The request is addressed to the bulb unless group is non-null.
        if (group == null) {
            request = new SendCommandRequest(msg, bulb);
        } else {
            request = new SendCommandRequest(msg, group);
        }

        Observable<CommandResponse> command = webApi.sendCommand(request);
        // ResponseBytesMapper drops the response body and emits msg, so callers get back the bytes
        // they sent.
        final Observable<byte[]> commandObservable = command
                .subscribeOn(Schedulers.io())
                .map(ResponseBytesMapper.create(msg))
                .observeOn(AndroidSchedulers.mainThread());

        // Cancels the previous stored web send before storing this one, so only the latest keeps
        // its RxUtils subscription; the timeout wraps only that internal subscription, not the
        // returned observable.
        cancelPending();
        this.subscription = commandObservable.timeout(timeout, TimeUnit.MILLISECONDS).subscribe(RxUtils.onNextAction, RxUtils.onErrorAction);
        return commandObservable;
    }

}
