/*
 * Serializable DBFlow model for a saved colour; equality and hashing look at color and selected
 * only, ignoring the database id.
 */
package com.brimedor.smartbulb2.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class BulbColor extends BaseModel implements Serializable {
    public int id;
    public int color;
    public boolean selected;
    
    //default color,
    public static final BulbColor DEFAULT = new BulbColor() {
        {
            // The anonymous subclass's initializer sets only selected, so color and id stay 0.
            // Because equals uses instanceof, it equals any plain BulbColor with color 0 and
            // selected true.
            selected = true;
        }
    };

    public BulbColor() {
        super();
    }

    public BulbColor(int c) {
        super();
        this.color = c;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BulbColor)) return false;

        BulbColor bulbColor = (BulbColor) o;

        if (color != bulbColor.color)
            return false;
        return selected == bulbColor.selected;

    }

    @Override
    public int hashCode() {
        int result = color;
        // Example: color 5 with selected true hashes to 31 * 5 + 1 = 156.
        result = 31 * result + (selected ? 1 : 0);
        return result;
    }
}
