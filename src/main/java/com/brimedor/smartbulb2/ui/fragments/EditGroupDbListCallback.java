package com.brimedor.smartbulb2.ui.fragments;

import java.util.List;

/**
 * Has the same signature as EditGroupListCallback but reaches a different fragment handler; do not
 * swap the two.
 */
final class EditGroupDbListCallback implements com.raizlabs.android.dbflow.structure.b.a.f.c {
    private final EditGroupFragment fragment;

    private EditGroupDbListCallback(EditGroupFragment fragment) {
        this.fragment = fragment;
    }

    public static com.raizlabs.android.dbflow.structure.b.a.f.c create(EditGroupFragment fragment) {
        return new EditGroupDbListCallback(fragment);
    }

    @Override
    public void a(com.raizlabs.android.dbflow.structure.b.a.f dataModelQueriable, List groupBulbs) {
        EditGroupFragment.access$3400(fragment, dataModelQueriable, groupBulbs);
    }
}
