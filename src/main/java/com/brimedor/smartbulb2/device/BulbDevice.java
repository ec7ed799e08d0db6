package com.brimedor.smartbulb2.device;

import com.brimedor.smartbulb2.device.listener.ConnectionListener;
import com.brimedor.smartbulb2.model.LightEffect;
import com.brimedor.smartbulb2.model.Mode;
import com.brimedor.smartbulb2.model.Mood;
import com.brimedor.smartbulb2.model.TimerSchedule;

import java.util.Calendar;
import java.util.List;

import rx.e_2;

/**
 * Implemented per bulb and by DeviceGroup, which forwards each call to its members. Results are
 * raw response bytes; disconnect and close are separate calls.
 */
public interface BulbDevice {
    e_2<byte[]> queryStatus(int bit_flag);

    e_2<byte[]> sendCommand(LightEffect effect, byte data);

    e_2<byte[]> sendPreset(Mode mode);

    e_2<byte[]> sendColor(Mood mood);

    e_2<byte[]> setTimers(List<TimerSchedule> schedules);

    e_2<byte[]> setClock(Calendar cal);

    e_2<byte[]> queryDetails();

    e_2<byte[]> queryHistory();

    e_2<byte[]> queryRegister(byte register);

    e_2<byte[]> queryClock();

    e_2<byte[]> queryPower();

    void setListening(boolean setListening, ConnectionListener listener);

    void disconnect();

    void close();

    boolean isConnected();
}
