/*
 * Ties one BulbSettingsFragment to an InputDialog result listener, so each result reaches that
 * fragment's onRenamed together with the dialog.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.ui.dialogs.InputDialog;

final class BulbSettingsInputCallback implements InputDialog.ResultListener {

    private final BulbSettingsFragment fragment;

    private BulbSettingsInputCallback(final BulbSettingsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Builds a new listener on each call, each one tied to the fragment passed in.
     */
    public static InputDialog.ResultListener create(final BulbSettingsFragment fragment) {
        return new BulbSettingsInputCallback(fragment);
    }

    @Override
    public void onResult(final InputDialog dialog) {
        fragment.onRenamed(dialog);
    }

}
