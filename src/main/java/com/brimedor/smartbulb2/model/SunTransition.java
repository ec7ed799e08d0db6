/*
 * Holds a brightness change from fromBrightness to toBrightness over duration; it is serializable
 * and compared by value on all three fields.
 */
package com.brimedor.smartbulb2.model;

import java.io.Serializable;

public class SunTransition implements Serializable {

    public static final String className = SunTransition.class.getName();

    public int fromBrightness;
    public int toBrightness;
    public int duration;

    @Override
    public String toString() {
        String result;

        StringBuilder b = new StringBuilder();
        b.append("Sun");
        b.append("{");
        b.append("fromBrighntess=");
        b.append(this.fromBrightness);
        b.append(", toBrightness=");
        b.append(this.toBrightness);
        b.append(", duration=");
        b.append(this.duration);
        b.append("}");
        result = b.toString();

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null)
            return false;

        // Exact class comparison, so an instance of a subclass never equals a SunTransition.
        Class theirsClass = obj.getClass();
        Class myClass = this.getClass();
        if (theirsClass != myClass)
            return false;

        SunTransition other = (SunTransition) obj;
        return this.fromBrightness == other.fromBrightness &&
                this.toBrightness == other.toBrightness && this.duration == other.duration;
    }

    @Override
    public int hashCode() {
        // Combines all three fields with multiplier 31, so equal objects hash alike; from 10, to
        // 20, duration 5 gives (10*31+20)*31+5 = 10235.
        return ((this.fromBrightness * 31) + this.toBrightness) * 31 + this.duration;
    }
}
