package com.brimedor.smartbulb2.ui.fragments;

import com.afollestad.materialdialogs.b_2;
import com.afollestad.materialdialogs.f;

/**
 * Action dialog callback tied to one player fragment; the dialog and pressed button go to it
 * unchanged.
 */
final class PlayerActionDialogCallback implements f.j {

    private final PlayerFragment fragment;

    private PlayerActionDialogCallback(final PlayerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static f.j create(final PlayerFragment fragment) {
        return new PlayerActionDialogCallback(fragment);
    }

    @Override
    public void a(final f dialog, final b_2 which) {
        PlayerFragment.handleActionDialog(fragment, dialog, which);
    }

}
