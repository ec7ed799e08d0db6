package com.brimedor.smartbulb2.ui.fragments;

import com.afollestad.materialdialogs.b_2;
import com.afollestad.materialdialogs.f;

/**
 * Stateless, so a single shared instance is reused; closing needs only the dialog and button.
 */
final class PlayerCloseDialogCallback implements f.j {

    private static final PlayerCloseDialogCallback INSTANCE =
            new PlayerCloseDialogCallback();

    private PlayerCloseDialogCallback() {
        super();
    }

    public static f.j getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(final f dialog, final b_2 which) {
        PlayerFragment.handleCloseDialog(dialog, which);
    }

}
