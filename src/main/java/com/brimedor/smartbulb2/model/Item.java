/*
 * Holds a labelled entry with a level, detail and title, where equality and hashing depend only on
 * uniqueKey. The convenience constructor leaves uniqueKey null, so all such items compare equal
 * until it is set.
 */
package com.brimedor.smartbulb2.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Item extends BaseModel {

    public String label;
    public String detail;

    public int level;
    public String uniqueKey;
    public String title;

    public Item() {
    }

    public Item(String label, int level, String detail) {
        this.label = label;
        this.level = level;
        this.detail = detail;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Item item = (Item) o;

        return uniqueKey != null ? uniqueKey.equals(item.uniqueKey) : item.uniqueKey == null;

    }

    @Override
    public int hashCode() {
        return uniqueKey != null ? uniqueKey.hashCode() : 0;
    }
}
