/*
 * Listens for a DBFlow AsyncModel change and reports it to BulbsFragment.onNamedBulbSaved with the
 * Bulb bound in create, so the fragment gets its own bulb reference and also the model DBFlow
 * passes back.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Bulb;

final class BulbsDbflowCallback implements com.raizlabs.android.dbflow.structure.AsyncModel.OnModelChangedListener {

    private final BulbsFragment fragment;
    private final Bulb bulb;

    private BulbsDbflowCallback(BulbsFragment fragment, Bulb bulb) {
        this.fragment = fragment;
        this.bulb = bulb;
    }

    public static com.raizlabs.android.dbflow.structure.AsyncModel.OnModelChangedListener create(BulbsFragment fragment,
            Bulb bulb) {
        return new BulbsDbflowCallback(fragment, bulb);
    }

    @Override
    public void onModelChanged(Object saved) {
        fragment.onNamedBulbSaved(bulb, (com.raizlabs.android.dbflow.structure.Model) saved);
    }
}
