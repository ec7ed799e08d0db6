package com.brimedor.smartbulb2.ui.fragments;

import com.afollestad.materialdialogs.b_2;
import com.afollestad.materialdialogs.f;

/**
 * Holds no state, so one shared instance serves every dialog and keeps no fragment reachable.
 */
final class PlayerDismissCallback implements f.j {

    private static final PlayerDismissCallback INSTANCE =
            new PlayerDismissCallback();

    private PlayerDismissCallback() {
        super();
    }

    public static f.j getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(final f dialog, final b_2 which) {
        PlayerFragment.dismissDialog(dialog, which);
    }

}
