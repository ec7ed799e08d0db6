/*
 * A bulb record that DBFlow stores through BulbAdapter and Java can serialize, with identity
 * resting on its MAC address. The transient flags and the session key hold live connection state
 * and are kept out of serialization.
 */
package com.brimedor.smartbulb2.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class Bulb extends BaseModel implements Serializable {

    public String mac;
    public boolean pinned;
    public int type;
    public String name;
    public String remoteId;
    public String ip;
    public long dateSaved;
    /**
     * Java serialization skips transient fields, and BulbAdapter binds none of them, so they come
     * back at their defaults after either round trip.
     */
    public transient boolean syncing;
    public transient boolean pending;
    public transient boolean connected = false;
    public transient String sessionKey;
    public BulbInfo info = new BulbInfo();


    public Bulb() {

    }

    public Bulb(String MAC) {
        mac = MAC;
    }

    public Bulb(String MAC, String IP) {
        mac = MAC;
        ip = IP;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Bulb bulb = (Bulb) o;

        // Equality uses mac alone, while the table key is mac plus type, so two Bulbs that differ
        // only in type are equal here.
        return mac != null ? mac.equals(bulb.mac) : bulb.mac == null;
    }

    @Override
    public int hashCode() {
        return mac != null ? mac.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Bulb{" +
                "mac='" + mac + '\'' +
                ", connected='" + connected + '\'' +
                ", ip='" + ip + '\'' +
                ", name='" + name + '\'' +
                ", type= " + type +
                ", dateSaved= " + dateSaved +
                '}';
    }
}
