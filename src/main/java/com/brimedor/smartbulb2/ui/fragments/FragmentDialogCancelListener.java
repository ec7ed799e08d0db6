package com.brimedor.smartbulb2.ui.fragments;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Same shape as FragmentDialogActionListener, but clicks are routed to onBulbFoundConfirmed, so
 * only attach it to cancelling buttons.
 */
final class FragmentDialogCancelListener implements MaterialDialog.SingleButtonCallback {

    private final BulbsFragment fragment;

    private FragmentDialogCancelListener(BulbsFragment fragment) {
        this.fragment = fragment;
    }

    public static MaterialDialog.SingleButtonCallback create(BulbsFragment fragment) {
        return new FragmentDialogCancelListener(fragment);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        fragment.onBulbFoundConfirmed(dialog, which);
    }
}
