package com.brimedor.smartbulb2.ui.fragments;

import com.afollestad.materialdialogs.b_2;
import com.afollestad.materialdialogs.f;

/**
 * Dialog button callback bound to one player fragment; the dialog and pressed button are passed
 * through unchanged.
 */
final class PlayerDialogCallback implements f.j {

    private final PlayerFragment fragment;

    private PlayerDialogCallback(final PlayerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static f.j create(final PlayerFragment fragment) {
        return new PlayerDialogCallback(fragment);
    }

    @Override
    public void a(final f dialog, final b_2 which) {
        PlayerFragment.handleDialogAction(fragment, dialog, which);
    }

}
