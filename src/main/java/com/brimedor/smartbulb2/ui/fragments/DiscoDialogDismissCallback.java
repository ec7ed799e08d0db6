package com.brimedor.smartbulb2.ui.fragments;

/**
 * Holds no fragment, so a single shared instance can be attached to any dialog.
 */
final class DiscoDialogDismissCallback implements com.afollestad.materialdialogs.f.j {
    private static final DiscoDialogDismissCallback INSTANCE = new DiscoDialogDismissCallback();

    private DiscoDialogDismissCallback() {
    }

    public static com.afollestad.materialdialogs.f.j getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(com.afollestad.materialdialogs.f dialog, com.afollestad.materialdialogs.b_2 which) {
        DiscoFragment.access$2500(dialog, which);
    }
}
