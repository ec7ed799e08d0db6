/*
 * Converts between bulb frames and model objects: parseStatus reads a status frame into BulbInfo,
 * parseTimers and parseTimer turn a block of timer slots into TimerSchedule objects, and
 * encodeTimer writes one schedule into the same 14-byte slot layout that parseTimer reads.
 * checksum gives the trailing byte that WifiController.send appends to every outgoing frame, and
 * colorToBytes supplies the 4-byte colour entries of preset frames. All methods are static and
 * keep no state.
 */
package com.brimedor.smartbulb2.device.wifi;

import android.graphics.Color;
import android.util.Log;

import com.brimedor.smartbulb2.model.BulbInfo;
import com.brimedor.smartbulb2.model.SunTransition;
import com.brimedor.smartbulb2.model.TimerSchedule;
import com.brimedor.smartbulb2.util.ByteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class BulbProtocol {
    public static final String TAG = BulbProtocol.class.getName();

    /**
     * A 14-byte slot with zeros in bytes 9 to 13, so parseTimer drops it as empty; setTimers uses
     * it to fill unused slots.
     */
    public static final byte[] EMPTY_TIMER = new byte[]{
            (byte) 0x0F, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };


    /**
     * Reads fixed offsets up to index 10, so the frame needs at least 11 bytes: byte 2 equal to
     * 0x23 means on, bytes 6 to 8 are red, green and blue, byte 9 is the warm level and byte 10
     * the version, kept signed.
     */
    public static BulbInfo parseStatus(byte[] bytes) {
        Log.d(TAG, "Got bytes: " + ByteUtils.toHex(bytes));

        BulbInfo info = new BulbInfo();

        info.on = (bytes[2] == 0x23);

        info.warm = new Integer(ByteUtils.toUnsigned(bytes[9]));

        info.color = Color.rgb(
                ByteUtils.toUnsigned(bytes[6]),
                ByteUtils.toUnsigned(bytes[7]),
                ByteUtils.toUnsigned(bytes[8])
        );

        info.version = bytes[10];

        return info;
    }

    /**
     * Adds the signed bytes and keeps the low 8 bits, which equals the unsigned sum modulo 256;
     * for 0x71, 0x23, 0x0F the sum is 163, sent as 0xA3.
     */
    public static byte checksum(byte[] bytes) {
        int c = 0;

        for (byte b : bytes) {
            c += b;
        }

        return (byte) c;
    }

    public static List<TimerSchedule> parseTimers(byte[] bytes) {
        List<TimerSchedule> timers = new ArrayList<>();

        // Walks whole 14-byte slots and ignores a shorter tail; the 88 bytes from handleTimers
        // give six slots at 0, 14, ..., 70, and the last 4 bytes are unused.
        for (int i = 0; i <= bytes.length - 14; i += 14) {
            TimerSchedule timer = parseTimer(Arrays.copyOfRange(bytes, i, i + 14));

            if (timer != null) {
                timers.add(timer);
            }
        }

        return timers;
    }

    private static TimerSchedule parseTimer(byte[] bytes) {
        boolean enabled = (bytes[0] == (byte) 0xF0 || bytes[0] == 0x0F);

        // Even with a 0xF0 or 0x0F marker in byte 0, a slot whose bytes 9 to 13 are all zero
        // counts as empty and yields null.
        if ((bytes[9] | bytes[10] | bytes[11] | bytes[12] | bytes[13]) == 0) {
            enabled = false;
        }

        if (!enabled) {
            return null;
        }

        TimerSchedule timer = new TimerSchedule();

        // The year is stored as an offset from 2000 and the month as 1 to 12, converted here to
        // Calendar's 0-based month.
        timer.calendar.set(Calendar.YEAR, bytes[1] + 2000);
        timer.calendar.set(Calendar.MONTH, bytes[2] - 1);
        timer.calendar.set(Calendar.DAY_OF_MONTH, bytes[3]);
        timer.calendar.set(Calendar.HOUR_OF_DAY, bytes[4]);
        timer.calendar.set(Calendar.MINUTE, bytes[5]);
        timer.calendar.set(Calendar.SECOND, bytes[6]);

        // Bits 1 to 7 of byte 7, as ByteUtils.getBit numbers them, map to days[0] to days[6].
        for (int i = 7; i > 0; i--) {
            if (ByteUtils.getBit(bytes[7], i) == 1) {
                timer.days[i - 1] = 1;
            } else {
                timer.days[i - 1] = 0;
            }
        }

        byte type = bytes[8];

        // The payload in bytes 9 to 12 is decoded only when byte 13 is 0xF0; other type bytes
        // leave sun, color and warm unset.
        timer.repeat.on = (bytes[13] == (byte) 0xF0);

        if (timer.repeat.on) {
            switch (type) {
                case (byte) 0xA1:
                case (byte) 0xA2:
                    timer.repeat.sun = new SunTransition();
                    timer.repeat.sun.duration = ByteUtils.toUnsigned(bytes[9]);
                    timer.repeat.sun.fromBrightness = ByteUtils.toUnsigned(bytes[10]);
                    timer.repeat.sun.toBrightness = ByteUtils.toUnsigned(bytes[11]);

                    break;

                case 0x61:
                    int r = ByteUtils.toUnsigned(bytes[9]);
                    int g = ByteUtils.toUnsigned(bytes[10]);
                    int b = ByteUtils.toUnsigned(bytes[11]);
                    byte w = bytes[12];

                    // A black color means the timer sets the warm white level instead
                    if (r == 0 && g == 0 && b == 0) {
                        timer.repeat.warm = ByteUtils.toUnsigned(w);
                    } else {
                        timer.repeat.color = Color.rgb(r, g, b);
                    }

                    break;
            }
        }

        return timer;
    }

    /**
     * Builds the slot parseTimer reads, always marking byte 0 with 0xF0 and zeroing the seconds;
     * the first non-null of sun, color and warm decides bytes 8 to 12.
     */
    public static byte[] encodeTimer(TimerSchedule timer) {
        byte[] bytes = new byte[14];

        bytes[0] = (byte) 0xF0;
        bytes[1] = (byte) (timer.calendar.get(Calendar.YEAR) - 2000);
        bytes[2] = (byte) (timer.calendar.get(Calendar.MONTH) + 1);
        bytes[3] = (byte) timer.calendar.get(Calendar.DAY_OF_MONTH);
        bytes[4] = (byte) timer.calendar.get(Calendar.HOUR_OF_DAY);
        bytes[5] = (byte) timer.calendar.get(Calendar.MINUTE);
        bytes[6] = (byte) 0x00;

        for (int i = 7; i > 0; i--) {
            if (timer.days[i - 1] == 1) {
                bytes[7] = ByteUtils.setBit(bytes[7], i);
            }
        }

        if (timer.repeat.sun != null) {
            // 0xA1 when brightness rises, say from 10 to 100, and 0xA2 otherwise, including equal
            // values.
            bytes[8] = (timer.repeat.sun.fromBrightness < timer.repeat.sun.toBrightness)
                    ? (byte) 0xA1 : (byte) 0xA2;
            bytes[9] = (byte) timer.repeat.sun.duration;
            bytes[10] = (byte) timer.repeat.sun.fromBrightness;
            bytes[11] = (byte) timer.repeat.sun.toBrightness;
        } else if (timer.repeat.color != null) {
            bytes[8] = 0x61;
            bytes[9] = (byte) Color.red(timer.repeat.color);
            bytes[10] = (byte) Color.green(timer.repeat.color);
            bytes[11] = (byte) Color.blue(timer.repeat.color);
            bytes[12] = (byte) 0x00;
        } else if (timer.repeat.warm != null) {
            // Bytes 9 to 11 stay zero, so parseTimer reads this as black and restores the warm
            // level.
            bytes[8] = 0x61;
            bytes[12] = timer.repeat.warm.byteValue();
        }

        bytes[13] = timer.repeat.on ? (byte) 0xF0 : (byte) 0x0F;

        return bytes;
    }

    public static byte[] colorToBytes(int color) {
        return new byte[]{
                (byte) Color.red(color),
                (byte) Color.green(color),
                (byte) Color.blue(color),
                (byte) 0x0
        };
    }
}
