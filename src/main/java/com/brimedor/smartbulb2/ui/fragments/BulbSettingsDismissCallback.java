/*
 * Forwards an InputDialog result to the static BulbSettingsFragment.onRenameCancelled. It holds no
 * state, so one instance, created when the class loads, is shared by every caller.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.ui.dialogs.InputDialog;

final class BulbSettingsDismissCallback implements InputDialog.ResultListener {

    private static final BulbSettingsDismissCallback INSTANCE =
            new BulbSettingsDismissCallback();

    private BulbSettingsDismissCallback() {
        super();
    }

    /**
     * Returns that same instance on every call.
     */
    public static InputDialog.ResultListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onResult(final InputDialog dialog) {
        BulbSettingsFragment.onRenameCancelled(dialog);
    }

}
