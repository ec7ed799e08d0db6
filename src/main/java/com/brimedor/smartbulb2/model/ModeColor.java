/*
 * Holds one color slot of a Mode; ModeColorAdapter stores the mode's id as its mode_id. clone is a
 * shallow Object.clone, so a copy shares the same Mode reference.
 */
package com.brimedor.smartbulb2.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class ModeColor extends BaseModel implements Serializable, Cloneable {

    public int id;

    public int color;

    public Mode mode;

    public ModeColor() {
    }

    public ModeColor(Mode mode, int color) {
        this.mode = mode;
        this.color = color;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
