package com.brimedor.smartbulb2.ui.fragments;

import com.afollestad.materialdialogs.b_2;
import com.afollestad.materialdialogs.f;

/**
 * Stateless singleton for the registration success dialog; it needs no fragment, only dialog and
 * button.
 */
final class RegisterDialogCallback implements f.j {

    private static final RegisterDialogCallback INSTANCE = new RegisterDialogCallback();

    private RegisterDialogCallback() {
        super();
    }

    public static f.j getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(final f dialog, final b_2 which) {
        RegisterFragment.RegisterCallback.handleSuccessDialog(dialog, which);
    }

}
