/*
 * Holds a named lighting mode with a speed, a transition byte and a list of color slots, as a
 * DBFlow model. A new instance starts with sixteen ModeColor slots of color 0 that point back to
 * it. getColors reloads the slots from the ModeColor table by mode id when the list is null or
 * empty, and both getColors and deepCopy replace null entries with zero colors. Equality and
 * hashing use only the name.
 */
package com.brimedor.smartbulb2.model;

import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Mode extends BaseModel implements Serializable, Cloneable {

    public int id;

    public String name;

    public boolean enabled;

    public int speed = 50;

    public byte transition = 58;

    /**
     * Arrays.asList gives a fixed-size list: set works, but add and remove throw.
     */
    public List<ModeColor> colors = createDefaultColors();

    /**
     * Loads the colors of this mode from the database when none are held.
     */
    public List<ModeColor> getColors() {
        // An empty list is treated like null, so a mode with no stored colors queries the table
        // again on every call.
        if (colors == null || colors.isEmpty()) {
            colors = SQLite.select(new IProperty[0]).from(ModeColor.class)
                    .where(new SQLOperator[]{ModeColorAdapter.MODE_ID.eq(id)})
                    .queryList();
        }
        replaceNullColors(colors);
        return colors;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns deepCopy's result, so a clone's color list and ModeColor objects are separate
        // from this mode's.
        return deepCopy();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Mode mode = (Mode) o;

        return name != null ? name.equals(mode.name) : mode.name == null;
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }

    public Mode deepCopy() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, so the colors reference is replaced on the next
        // line.
        Mode mode = (Mode) super.clone();
        mode.colors = new ArrayList<>();
        // Reads the field directly, so no database load happens here. The cloned colors still
        // reference this original mode through their mode field.
        for (ModeColor color : this.colors) {
            mode.colors.add((ModeColor) color.clone());
        }
        replaceNullColors(mode.colors);
        return mode;
    }

    /**
     * Overwrites slots in place up to the shorter of the two lists. With sixteen slots and ten new
     * colors, slots 10 to 15 keep their old values. The list never grows, which suits the
     * fixed-size default list.
     */
    public void setColors(List<ModeColor> newColors) {
        if (colors == null) {
            colors = createDefaultColors();
        }
        for (int i = 0; i < colors.size() && i < newColors.size(); i++) {
            colors.set(i, newColors.get(i));
        }
    }

    private void replaceNullColors(List<ModeColor> colors) {
        // The contains check runs first, so the loop only runs when at least one null slot exists.
        if (colors.contains(null)) {
            for (int i = 0; i < colors.size(); i++) {
                if (colors.get(i) == null) {
                    colors.set(i, new ModeColor(this, 0));
                }
            }
        }
    }

    /**
     * Sixteen color slots, all set to 0.
     */
    private List<ModeColor> createDefaultColors() {
        return Arrays.asList(
                new ModeColor(this, 0),
                new ModeColor(this, 0),
                new ModeColor(this, 0),
                new ModeColor(this, 0),
                new ModeColor(this, 0),
                new ModeColor(this, 0),
                new ModeColor(this, 0),
                new ModeColor(this, 0),
                new ModeColor(this, 0),
                new ModeColor(this, 0),
                new ModeColor(this, 0),
                new ModeColor(this, 0),
                new ModeColor(this, 0),
                new ModeColor(this, 0),
                new ModeColor(this, 0),
                new ModeColor(this, 0)
        );
    }

    /**
     * An index at or beyond the list size is ignored. A null slot is filled with a new ModeColor
     * before its color is set.
     */
    public void setColorAt(int i, int color) {
        if (i < colors.size()) {
            if (colors.get(i) == null) {
                colors.set(i, new ModeColor(this, color));
            }
            colors.get(i).color = color;
        }
    }
}
