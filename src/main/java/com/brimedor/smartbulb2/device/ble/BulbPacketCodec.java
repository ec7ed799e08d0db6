/*
 * Converts between raw bulb packets and model objects. parseState turns a status packet into
 * BulbInfo, and parseSchedules splits a timer packet into 14-byte records that parseSchedule
 * decodes. encodeSchedule and encodeColor build the outgoing bytes. Packets are recognised only by
 * their first and last byte, and a mismatch yields null rather than an exception.
 */
package com.brimedor.smartbulb2.device.ble;

import android.graphics.Color;

import com.brimedor.smartbulb2.model.BulbInfo;
import com.brimedor.smartbulb2.model.SunTransition;
import com.brimedor.smartbulb2.model.TimerSchedule;
import com.brimedor.smartbulb2.util.ByteUtils;
import com.brimedor.smartbulb2.util.ColorUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class BulbPacketCodec {

    public static final String TAG = BulbPacketCodec.class.getName();

    public static UUID[] SERVICE_UUIDS = {
            UUID.fromString("0000ffe5-0000-1000-8000-00805f9b34fb"),
            UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"),
            UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")
    };
    /**
     * One 14-byte record with a 0x0f header and zeros elsewhere; parseSchedule accepts the header
     * but returns null because bytes 9 to 13 are all zero.
     */
    public static final byte[] DEFAULT_PAYLOAD = new byte[]{
            0x0f, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
    };


    public static BulbInfo parseState(byte[] data) {

        // Needs at least 11 bytes, since version is read from index 10; a packet without this
        // header and footer gives null.
        if (data[0] == 102 && data[data.length - 1] == -103) {

            BulbInfo state = new BulbInfo();

            state.version = data[10];

            if (data[1] == 68) {
                state.type = 2;
            } else if (state.version >= 7) {
                state.type = 1;
            } else {
                state.type = 0;
            }

            state.on = data[2] == 35;
            // Bytes 6, 7 and 8 give red, green and blue; brightness is derived from that color,
            // not read from the packet.
            state.color = Color.rgb(ByteUtils.toUnsigned(data[6]), ByteUtils.toUnsigned(data[7]), ByteUtils.toUnsigned(data[8]));
            state.brightness = ColorUtils.getBrightness(state.color);
            state.warm = ByteUtils.toUnsigned(data[9]);

            return state;

        } else {

            return null;
        }
    }

    public static List<TimerSchedule> parseSchedules(byte[] data) {

        // header:   0x25
        // footer:   0x52
        // schedule: 14 bytes each
        if (data[0] == 37 && data[data.length - 1] == 82) {

            // Records start at index 1, every 14 bytes. For example, a 30-byte packet gives size
            // 14, so i takes 0 and 14 and copies bytes 1–14 and 15–28. Under 16 bytes the list is
            // empty.
            int size = data.length - 14 - 2;

            List<TimerSchedule> schedules = new ArrayList<TimerSchedule>();

            for (int i = 0; i <= size; i += 14) {

                byte[] sc = Arrays.copyOfRange(data, i + 1, (i + 14) + 1);

                TimerSchedule schedule = BulbPacketCodec.parseSchedule(sc);

                // Empty or unrecognised records come back null and are dropped.
                if (schedule != null) {
                    schedules.add(schedule);
                }
            }

            return schedules;

        } else {
            return null;
        }
    }


    private static TimerSchedule parseSchedule(byte[] data) {

        // header: 0x0f or 0xf0
        if (data[0] == -16 || data[0] == 15) {

            // When bytes 9 to 13 are all zero the slot counts as empty and yields null, even
            // though the header matched.
            TimerSchedule s;

            // header(1), time(6), weekDays(1), mode(1), data(4), repeatEnabled(1)
            if (data[9] == 0 && data[10] == 0 && data[11] == 0 && data[12] == 0 && data[13] == 0) {

                s = null;

            } else {

                s = new TimerSchedule();

                // The year is stored as an offset from 2000, and the month is 1-based, unlike
                // Calendar.
                s.calendar.set(Calendar.YEAR, data[1] + 2000);
                s.calendar.set(Calendar.MONTH, data[2] - 1);
                s.calendar.set(Calendar.DATE, data[3]);
                s.calendar.set(Calendar.HOUR_OF_DAY, data[4]);
                s.calendar.set(Calendar.MINUTE, data[5]);
                s.calendar.set(Calendar.SECOND, data[6]);

                // Bit i of byte 7, as read by ByteUtils.getBit, sets days[i-1], so bits 1 to 7
                // fill days[0] to days[6].
                for (int i = 7; i > 0; i--) {

                    if (ByteUtils.getBit(data[7], i) == 1) {

                        s.days[i - 1] = 1;

                    } else {

                        s.days[i - 1] = 0;
                    }
                }

                // Kept as a sign-extended int, so the case labels are cast to byte to match it;
                // for example, 0xa1 becomes -95.
                int mode = data[8];

                // Only -16, the signed form of 0xf0, turns repeat on, and the action bytes are
                // decoded only then; any other mode leaves sun, color and warm unset.
                s.repeat.on = data[13] == -16;

                if (s.repeat.on) {

                    switch (mode) {

                        case (byte) 0xa1:
                        case (byte) 0xa2:

                            s.repeat.sun = new SunTransition();
                            s.repeat.sun.duration = ByteUtils.toUnsigned(data[9]);
                            s.repeat.sun.fromBrightness = ByteUtils.toUnsigned(data[10]);
                            s.repeat.sun.toBrightness = ByteUtils.toUnsigned(data[11]);
                            break;

                        case (byte) 0x41:

                            int r = ByteUtils.toUnsigned(data[9]);
                            int g = ByteUtils.toUnsigned(data[10]);
                            int b = ByteUtils.toUnsigned(data[11]);

                            byte w = data[12];

                            if (r == 0 && g == 0 && b == 0) {

                                s.repeat.warm = ByteUtils.toUnsigned(w);

                            } else {

                                s.repeat.color = Color.rgb(r, g, b);
                            }
                    }
                }
            }

            return s;

        } else {

            return null;
        }
    }

    public static byte[] encodeSchedule(TimerSchedule schedule) {

        byte[] sc = new byte[14];

        sc[0] = (byte) 0xf0;

        // Inverse of parseSchedule's offsets; for example, Calendar month 0 is written as 1, and
        // seconds are always 0.
        sc[1] = (byte) (schedule.calendar.get(Calendar.YEAR) - 2000);
        sc[2] = (byte) (schedule.calendar.get(Calendar.MONTH) + 1);
        sc[3] = (byte) schedule.calendar.get(Calendar.DATE);

        sc[4] = (byte) schedule.calendar.get(Calendar.HOUR_OF_DAY);
        sc[5] = (byte) schedule.calendar.get(Calendar.MINUTE);
        sc[6] = (byte) 0;

        for (int i = 7; i > 0; i--) {

            if (schedule.days[i - 1] == 1) {

                sc[7] = (byte) ByteUtils.setBit(sc[7], i);
            }
        }

        // Sun wins over color and color over warm. Rising brightness picks 0xa1, while falling or
        // equal brightness picks 0xa2.
        if (schedule.repeat.sun != null) {

            int c = schedule.repeat.sun.fromBrightness < schedule.repeat.sun.toBrightness ? 1 : 0;

            if (c == 1) {

                sc[8] = (byte) 0xa1;

            } else {

                sc[8] = (byte) 0xa2;
            }

            sc[9] = (byte) (schedule.repeat.sun.duration);
            sc[10] = (byte) schedule.repeat.sun.fromBrightness;
            sc[11] = (byte) schedule.repeat.sun.toBrightness;


        } else if (schedule.repeat.color != null) {

            sc[8] = (byte) 0x41;

            sc[9] = (byte) Color.red(schedule.repeat.color);
            sc[10] = (byte) Color.green(schedule.repeat.color);
            sc[11] = (byte) Color.blue(schedule.repeat.color);

        } else if (schedule.repeat.warm != null) {

            // Warm leaves bytes 9 to 11 at zero, which is how parseSchedule tells it apart from a
            // color.
            sc[8] = (byte) 0x41;

            sc[12] = (byte) schedule.repeat.warm.byteValue();
        }

        // (byte) 240 is -16, the value parseSchedule treats as repeat on, and 15 marks it off.
        sc[13] = (byte) (schedule.repeat.on ? 240 : 15);

        return sc;
    }

    public static byte[] encodeColor(int color) {

        // Each channel is narrowed to a signed byte, so 255 is sent as -1.
        return new byte[]{
                (byte) Color.red(color),
                (byte) Color.green(color),
                (byte) Color.blue(color)
        };
    }
}
