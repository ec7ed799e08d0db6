/*
 * Action1 tied to an EditGroupFragment. It casts each received object to Throwable and passes it
 * to the fragment's handleError.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class EditGroupErrorCallback implements rx.functions.Action1 {
    private final EditGroupFragment fragment;

    private EditGroupErrorCallback(EditGroupFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(EditGroupFragment fragment) {
        return new EditGroupErrorCallback(fragment);
    }

    @Override
    public void call(Object throwable) {
        fragment.handleError((Throwable) throwable);
    }
}
