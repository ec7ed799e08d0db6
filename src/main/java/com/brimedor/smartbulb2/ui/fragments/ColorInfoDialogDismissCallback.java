/*
 * One shared InfoDialog button listener with no state. A click passes the dialog to the static
 * ColorFragment.onDeleteRefused, so no fragment instance is needed.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.ui.dialogs.InfoDialog;

final class ColorInfoDialogDismissCallback implements InfoDialog.ButtonListener {
    private static final ColorInfoDialogDismissCallback INSTANCE = new ColorInfoDialogDismissCallback();

    private ColorInfoDialogDismissCallback() {
    }

    public static InfoDialog.ButtonListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(InfoDialog dialog) {
        ColorFragment.onDeleteRefused(dialog);
    }
}
