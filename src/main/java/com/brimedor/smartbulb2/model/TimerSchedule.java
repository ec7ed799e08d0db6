/*
 * Holds a seven-entry days array, a BulbInfo and a Calendar; it is serializable, with equality and
 * hashing based only on calendar and days.
 */
package com.brimedor.smartbulb2.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;

public class TimerSchedule implements Serializable {

    public static final String className = TimerSchedule.class.getName();

    public byte[] days;
    public BulbInfo repeat;
    public Calendar calendar;

    public TimerSchedule() {
        this.days = new byte[7];
        this.repeat = new BulbInfo();
        // Starts at the current time, so two fresh instances may differ in calendar and then are
        // not equal.
        this.calendar = Calendar.getInstance();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null)
            return false;

        Class theirsClass = obj.getClass();
        Class myClass = this.getClass();
        if (theirsClass != myClass)
            return false;

        TimerSchedule other = (TimerSchedule) obj;
        return (this.calendar != null ? this.calendar.equals(other.calendar)
                : other.calendar == null) && Arrays.equals(this.days, other.days);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, with a null calendar counting as 0, so equal
        // schedules hash alike.
        int result = this.calendar != null ? this.calendar.hashCode() : 0;
        result = 31 * result + Arrays.hashCode(this.days);
        return result;
    }

    @Override
    public String toString() {
        return "Timer{" + "days=" + Arrays.toString(this.days) + '}';
    }
}
