package com.brimedor.smartbulb2.ui.fragments;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Every button click reaches onReconnectChosen; the fragment has to branch on which if
 * buttons need different behaviour.
 */
final class FragmentDialogActionListener implements MaterialDialog.SingleButtonCallback {

    private final BulbsFragment fragment;

    private FragmentDialogActionListener(BulbsFragment fragment) {
        this.fragment = fragment;
    }

    public static MaterialDialog.SingleButtonCallback create(BulbsFragment fragment) {
        return new FragmentDialogActionListener(fragment);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        fragment.onReconnectChosen(dialog, which);
    }
}
