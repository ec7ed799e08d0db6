/*
 * Stand-in for a colour bulb's firmware state, shared by the stand-in Wi-Fi and Bluetooth bulbs and
 * the stand-in cloud server: it takes the app's command frames (HOSTS.md §1.5, with or without
 * their trailing checksum, and the Bluetooth frames of §2.3) and answers with the status and timer
 * frames the app reads (§1.6, §2.4).
 */
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BulbState {

    public static final int VERSION = 3;
    /** A newer Bluetooth bulb (version 7 and up), which also runs sunrise and sunset timers. */
    public static final int BLE_VERSION = 7;
    private static final byte[] EMPTY_TIMER = {0x0F, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public boolean on;
    public int red, green, blue, warm;
    /** The built-in effect (0x25 to 0x38) or 0x61 for a plain colour, and its speed. */
    public int mode = 0x61, speed;
    /** The last mood or custom mode frame (0x51 / 0x99 … ), null when none. */
    public byte[] preset;
    /** The clock frame's date and time bytes (year − 2000, month, day, hour, minute, second, weekday). */
    public byte[] clock;
    public final byte[][] timers = new byte[6][];
    /** Every frame taken, in order. */
    public final List<byte[]> frames = new ArrayList<>();

    public BulbState() {
        for (int i = 0; i < timers.length; i++) {
            timers[i] = EMPTY_TIMER.clone();
        }
    }

    /**
     * Applies one command frame; returns the answer the bulb sends back, or null for none. A light
     * setting (colour, white, effect, mood or mode) also switches the bulb on.
     */
    public synchronized byte[] apply(byte[] frame) {
        frames.add(frame);
        if (frame.length == 0) {
            return null;
        }
        int u1 = frame.length > 1 ? frame[1] & 0xFF : 0;
        switch (frame[0] & 0xFF) {
            case 0x71:
                on = u1 == 0x23 ? true : u1 == 0x24 ? false : on;
                return null;
            case 0x31:
                if ((u1 & (frame[2] & 0xFF) & (frame[3] & 0xFF)) == 0xFF && frame[5] == 0x0F) {
                    warm = frame[4] & 0xFF;
                } else {
                    red = u1;
                    green = frame[2] & 0xFF;
                    blue = frame[3] & 0xFF;
                    warm = 0;
                }
                mode = 0x61;
                on = true;
                return null;
            case 0x61:
                mode = u1;
                speed = frame[2] & 0xFF;
                on = true;
                return null;
            case 0x51:
            case 0x99:
                preset = frame.clone();
                mode = 0x60;
                on = true;
                return null;
            case 0x10:
                clock = Arrays.copyOfRange(frame, 2, 9);
                return null;
            case 0x21:
                for (int i = 0; i < timers.length; i++) {
                    timers[i] = Arrays.copyOfRange(frame, 1 + i * 14, 15 + i * 14);
                }
                return null;
            case 0x81:
                return status();
            case 0x22:
                return timerFrame();
            default:
                return null;
        }
    }

    /**
     * Applies one Bluetooth write (HOSTS.md §2.3). The empty writes (power, queries, white level)
     * carry nothing to apply.
     */
    public synchronized void applyBle(byte[] frame) {
        frames.add(frame);
        if (frame.length == 0) {
            return;
        }
        switch (frame[0] & 0xFF) {
            case 0x56:
                red = frame[1] & 0xFF;
                green = frame[2] & 0xFF;
                blue = frame[3] & 0xFF;
                mode = 0x61;
                on = true;
                return;
            case 0xBB:
                mode = frame[1] & 0xFF;
                speed = frame[2] & 0xFF;
                on = true;
                return;
            case 0x99:
                preset = frame.clone();
                mode = 0x60;
                on = true;
                return;
            case 0x10:
                clock = Arrays.copyOfRange(frame, 2, 9);
                return;
            case 0x23:
                for (int i = 0; i < timers.length; i++) {
                    timers[i] = Arrays.copyOfRange(frame, 1 + i * 14, 15 + i * 14);
                }
                return;
            default:
        }
    }

    /** The Bluetooth state notification: 0x66, type, power, mode, 0x21, speed, R, G, B, warm, version, 0, 0x99. */
    public synchronized byte[] statusBle() {
        return new byte[]{0x66, 0x04, (byte) (on ? 0x23 : 0x24), (byte) mode, 0x21, (byte) speed,
                (byte) red, (byte) green, (byte) blue, (byte) warm, BLE_VERSION, 0, (byte) 0x99};
    }

    /** The Bluetooth timer answer: 0x25, the six slots, a spare byte and 0x52, 87 bytes in all. */
    public synchronized byte[] timersBle() {
        byte[] frame = new byte[87];
        frame[0] = 0x25;
        for (int i = 0; i < timers.length; i++) {
            System.arraycopy(timers[i], 0, frame, 1 + i * 14, 14);
        }
        frame[86] = 0x52;
        return frame;
    }

    /** 0x81, type, power, mode, 0x21, speed, R, G, B, warm, version, 0, 0, checksum. */
    public synchronized byte[] status() {
        return withChecksum(new byte[]{(byte) 0x81, 0x44, (byte) (on ? 0x23 : 0x24), (byte) mode, 0x21,
                (byte) speed, (byte) red, (byte) green, (byte) blue, (byte) warm, VERSION, 0, 0});
    }

    /** 0x0F, 0x22, the six 14-byte timer slots, 0x00, checksum. */
    public synchronized byte[] timerFrame() {
        byte[] frame = new byte[2 + 6 * 14 + 1];
        frame[0] = 0x0F;
        frame[1] = 0x22;
        for (int i = 0; i < timers.length; i++) {
            System.arraycopy(timers[i], 0, frame, 2 + i * 14, 14);
        }
        return withChecksum(frame);
    }

    private static byte[] withChecksum(byte[] frame) {
        byte[] out = Arrays.copyOf(frame, frame.length + 1);
        int sum = 0;
        for (byte b : frame) {
            sum += b;
        }
        out[frame.length] = (byte) sum;
        return out;
    }
}
