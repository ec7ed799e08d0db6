/*
 * Turns colour, white level, effect, preset, mood and timer requests into calls on the app
 * component's device group. Each call returns that call's Observable of byte arrays. The overloads
 * taking a bulb list go to the group's ...For/...To methods, and those without go to the
 * group-wide ones. Several names are aliases that forward to the same call.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.ApplicationLoader;
import com.brimedor.smartbulb2.device.DeviceGroup;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.LightEffect;
import com.brimedor.smartbulb2.model.Mode;
import com.brimedor.smartbulb2.model.Mood;
import com.brimedor.smartbulb2.model.TimerSchedule;

import java.util.List;

import rx.Observable;

/**
 * The commands of the control tabs, sent through the app's group of bulb devices: the form with a
 * bulb list reaches those bulbs (the control screen's), the form without reaches every device in
 * the group.
 */
final class ColorCommands {

    private ColorCommands() {
    }

    /**
     * Fetches the group from the component on every command rather than caching it, so each
     * command goes to whatever group the component holds at that moment.
     */
    private static DeviceGroup devices() {
        return ApplicationLoader.getComponent().deviceGroup();
    }

    static Observable<byte[]> setColor(int color) {
        return devices().queryStatus(color);
    }

    static Observable<byte[]> setColor(int color, List<Bulb> bulbs) {
        return devices().queryStatusFor(color, bulbs);
    }

    /**
     * colorRequest and createColorCommand add no behaviour; each forwards to setColor with the
     * same arguments.
     */
    static Observable<byte[]> colorRequest(int color) {
        return setColor(color);
    }

    static Observable<byte[]> colorRequest(int color, List<Bulb> bulbs) {
        return setColor(color, bulbs);
    }

    static Observable<byte[]> createColorCommand(int color) {
        return setColor(color);
    }

    static Observable<byte[]> createColorCommand(int color, List<Bulb> bulbs) {
        return setColor(color, bulbs);
    }

    static Observable<byte[]> setWhite(byte level) {
        return devices().queryRegister(level);
    }

    static Observable<byte[]> setWhite(byte level, List<Bulb> bulbs) {
        return devices().queryRegisterFor(level, bulbs);
    }

    static Observable<byte[]> setWhiteLevelForAll(byte level) {
        return setWhite(level);
    }

    static Observable<byte[]> setWhiteLevel(byte level, List<Bulb> bulbs) {
        return setWhite(level, bulbs);
    }

    /**
     * The int is narrowed to a byte, keeping only its low 8 bits: 300 (0x12C) becomes 0x2C, that
     * is 44, and 255 becomes -1.
     */
    static Observable<byte[]> valueCommand(int value) {
        return devices().queryRegister((byte) value);
    }

    static Observable<byte[]> valueCommandForBulbs(int value, List<Bulb> bulbs) {
        return devices().queryRegisterFor((byte) value, bulbs);
    }

    static Observable<byte[]> effectCommand(LightEffect effect, byte speed) {
        return devices().sendCommand(effect, speed);
    }

    static Observable<byte[]> effectCommandForBulbs(LightEffect effect, byte speed, List<Bulb> bulbs) {
        return devices().sendCommandTo(effect, speed, bulbs);
    }

    static Observable<byte[]> modeCommand(Mode mode) {
        return devices().sendPreset(mode);
    }

    static Observable<byte[]> modeCommandForBulbs(Mode mode, List<Bulb> bulbs) {
        return devices().sendPresetTo(mode, bulbs);
    }

    static Observable<byte[]> mood(Mood mood) {
        return devices().sendColor(mood);
    }

    static Observable<byte[]> moodForBulbs(Mood mood, List<Bulb> bulbs) {
        return devices().sendColorTo(mood, bulbs);
    }

    /**
     * The mood numbered by the bulb's device id in the mood table.
     */
    static Observable<byte[]> moodById(int id) {
        // The absolute value of the id, modulo the table length, picks the entry, so any id wraps
        // onto the table. With five moods, id 7 and id -7 both give index 2.
        return mood(Mood.ALL[Math.abs(id) % Mood.ALL.length]);
    }

    static Observable<byte[]> moodByIdForBulbs(int id, List<Bulb> bulbs) {
        return moodForBulbs(Mood.ALL[Math.abs(id) % Mood.ALL.length], bulbs);
    }

    /**
     * Goes through the group's power-group query for just these bulbs; there is no all-devices
     * form.
     */
    static Observable<byte[]> requestTimers(List<Bulb> bulbs) {
        return devices().queryPowerGroupFor(bulbs);
    }

    static Observable<byte[]> setTimers(List<TimerSchedule> timers, List<Bulb> bulbs) {
        return devices().setTimersFor(timers, bulbs);
    }

    /**
     * Stops waiting for the bulbs' timers.
     */
    static void releaseBulbs(List<Bulb> bulbs) {
        devices().closeAll(bulbs);
    }
}
