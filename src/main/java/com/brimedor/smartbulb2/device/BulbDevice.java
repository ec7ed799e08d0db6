/*
 * Contract for talking to bulbs: each command or query returns an rx Observable of raw byte
 * replies. DeviceGroup implements it by fanning each call out to its member devices and merging
 * their Observables. setListening attaches a ConnectionListener, and disconnect, close and
 * isConnected cover the connection state.
 */
package com.brimedor.smartbulb2.device;

import com.brimedor.smartbulb2.device.listener.ConnectionListener;
import com.brimedor.smartbulb2.model.LightEffect;
import com.brimedor.smartbulb2.model.Mode;
import com.brimedor.smartbulb2.model.Mood;
import com.brimedor.smartbulb2.model.TimerSchedule;

import java.util.Calendar;
import java.util.List;

import rx.Observable;

public interface BulbDevice {
    Observable<byte[]> queryStatus(int bit_flag);

    Observable<byte[]> sendCommand(LightEffect effect, byte data);

    Observable<byte[]> sendPreset(Mode mode);

    Observable<byte[]> sendColor(Mood mood);

    Observable<byte[]> setTimers(List<TimerSchedule> schedules);

    Observable<byte[]> setClock(Calendar cal);

    Observable<byte[]> queryDetails();

    Observable<byte[]> queryHistory();

    Observable<byte[]> queryRegister(byte register);

    Observable<byte[]> queryClock();

    Observable<byte[]> queryPower();

    void setListening(boolean setListening, ConnectionListener listener);

    void disconnect();

    void close();

    boolean isConnected();
}
