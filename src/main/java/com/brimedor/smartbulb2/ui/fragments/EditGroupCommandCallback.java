/*
 * Action1 bound to an EditGroupFragment. Each emitted object is cast to CommandResponse and given
 * to onBulbsSynced, so any other item type fails with ClassCastException.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.web.model.CommandResponse;

final class EditGroupCommandCallback implements rx.functions.Action1 {
    private final EditGroupFragment fragment;

    private EditGroupCommandCallback(EditGroupFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(EditGroupFragment fragment) {
        return new EditGroupCommandCallback(fragment);
    }

    @Override
    public void call(Object commandResponse) {
        fragment.onBulbsSynced((CommandResponse) commandResponse);
    }
}
