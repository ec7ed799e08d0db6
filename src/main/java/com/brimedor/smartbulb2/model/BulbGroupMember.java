/*
 * Join row pairing one Group with one Bulb; BulbGroupMemberAdapter reads these package-private
 * fields directly and fills rowId after an insert.
 */
package com.brimedor.smartbulb2.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public final class BulbGroupMember extends BaseModel {

    long rowId;
    Group group;

    Bulb bulb;

    public final void setGroup(Group group) {
        this.group = group;
    }

    public final Bulb getBulb() {
        return bulb;
    }

    public final void setBulb(Bulb bulb) {
        this.bulb = bulb;
    }
}
