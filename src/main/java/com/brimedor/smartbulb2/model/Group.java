/*
 * Holds a named, typed group of bulbs as a DBFlow model. GroupAdapter stores id, name, type,
 * remoteId and onServer, while the transient flags and the members list live only in memory.
 */
package com.brimedor.smartbulb2.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

public class Group extends BaseModel implements Serializable {

    public int id;

    public String name;

    public int type;

    public String remoteId;

    public boolean onServer;

    /**
     * Java serialization skips both of these flags, and neither has a column in the Group table.
     */
    public transient boolean deletePending;
    public transient boolean syncPending;

    public List<Bulb> members;

    @Override
    public String toString() {
        return "Group{" +
                "name='" + name + '\'' +
                ", type=" + type +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Group group = (Group) o;

        if (type != group.type) return false;
        return name != null ? name.equals(group.name) : group.name == null;

    }

    @Override
    public int hashCode() {
        // Hashes only the name, which stays consistent with equals because groups that are equal
        // always share a name.
        int result = name != null ? name.hashCode() : 0;
        return result;
    }
}
