/*
 * Serializable snapshot of a bulb's state: power, colour or warm level, brightness, speed, and the
 * active effect, mood or sun transition. The copy constructor copies every field, but LightEffect,
 * Mood and SunTransition objects are shared by reference rather than cloned. equals and hashCode
 * compare every state field except remote, so two snapshots that differ only there are equal.
 */
package com.brimedor.smartbulb2.model;

import android.graphics.Color;

import com.brimedor.smartbulb2.util.ColorUtils;

import java.io.Serializable;

public class BulbInfo implements Serializable {
    public String deviceName;
    public boolean on;
    public byte speed;
    /**
     * Boxed, so it may be null; equals and hashCode handle that case explicitly.
     */
    public Integer warm;
    /**
     * Starts at 0xFFFFFFFF, an ARGB int with every channel at 255, which is opaque white; because
     * it is boxed it can still be set to null.
     */
    public Integer color = 0xFFFFFFFF;
    public int brightness;
    public LightEffect function;
    public Mood mood;
    public SunTransition sun;
    public int version;
    public int type;
    /**
     * Set by RemoteBulbDevice once it has switched the bulb on through the cloud.
     */
    public boolean remote;
    /**
     * Holds the fully qualified class name as returned by Class.getName.
     */
    public static final String CLASS_NAME = BulbInfo.class.getName();


    public BulbInfo() {
        super();
    }

    public BulbInfo(BulbInfo info) {
        super();
        this.deviceName = info.deviceName;
        this.on = info.on;
        this.speed = info.speed;
        this.warm = info.warm;
        this.color = info.color;
        this.brightness = info.brightness;
        this.function = info.function;
        this.mood = info.mood;
        this.sun = info.sun;
        this.version = info.version;
        this.type = info.type;
        this.remote = info.remote;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BulbInfo bulbInfo = (BulbInfo) o;

        if (on != bulbInfo.on) return false;
        if (speed != bulbInfo.speed) return false;
        if (brightness != bulbInfo.brightness) return false;
        if (version != bulbInfo.version) return false;
        if (type != bulbInfo.type) return false;
        if (deviceName != null ? !deviceName.equals(bulbInfo.deviceName) : bulbInfo.deviceName != null)
            return false;
        if (warm != null ? !warm.equals(bulbInfo.warm) : bulbInfo.warm != null) return false;
        if (color != null ? !color.equals(bulbInfo.color) : bulbInfo.color != null) return false;
        if (function != null ? !function.equals(bulbInfo.function) : bulbInfo.function != null)
            return false;
        if (mood != null ? !mood.equals(bulbInfo.mood) : bulbInfo.mood != null) return false;
        return sun != null ? sun.equals(bulbInfo.sun) : bulbInfo.sun == null;

    }

    @Override
    public int hashCode() {
        int result = deviceName != null ? deviceName.hashCode() : 0;
        result = 31 * result + (on ? 1 : 0);
        // The byte speed widens with sign extension, so a speed stored as (byte) 0xC8 contributes
        // -56.
        result = 31 * result + (int) speed;
        result = 31 * result + (warm != null ? warm.hashCode() : 0);
        result = 31 * result + (color != null ? color.hashCode() : 0);
        result = 31 * result + brightness;
        result = 31 * result + (function != null ? function.hashCode() : 0);
        result = 31 * result + (mood != null ? mood.hashCode() : 0);
        result = 31 * result + (sun != null ? sun.hashCode() : 0);
        result = 31 * result + version;
        result = 31 * result + type;
        return result;
    }

    @Override
    public String toString() {
        // The channel breakdown is added only when color is non-null, because Color.red and the
        // similar methods take an int and unboxing null would throw NullPointerException. The
        // closing super.toString() is Object's default, the class name plus a hash code, printed
        // after the mac label.
        return "BulbInfo{" +
                "deviceName='" + deviceName + '\'' +
                ", on=" + on +
                ", speed=" + speed +
                ", warm=" + warm +
                ", color=" + color + (color == null ? "" : "  [" + Color.red(color) + ", " + Color.green(color) + ", " + Color.blue(color) + ", " + ColorUtils.getBrightness(color) + "]") +
                ", brightness=" + brightness +
                ", function=" + function +
                ", mood=" + mood +
                ", sun=" + sun +
                ", version=" + version +
                ", type=" + type + '}' + 
                "mac: "+super.toString();
    }
}
