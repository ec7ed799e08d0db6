/*
 * Shows a setup-completed dialog whose layout follows DialogTheme's mode, and reports a tap on its
 * OK button to an optional listener.
 */
package com.brimedor.smartbulb2.ui.dialogs;

import android.content.Context;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.help.DialogTheme;

public class CompletedDialog extends BaseDialog {

    private OnOkListener listener;

    public CompletedDialog(Context context) {
        // Mode 0 picks the light layout and any other value the dark one; a touch outside does not
        // dismiss the dialog.
        super(new MaterialDialog.Builder(context)
                .customView(DialogTheme.getMode() == 0 ?
                                R.layout.dialog_setup_completed_light :
                                R.layout.dialog_setup_completed_dark
                        , false)
                .canceledOnTouchOutside(false));
        // Binding must follow the super call, so that getCustomView returns the inflated layout
        // that holds btn_ok.
        ButterKnife.bind(this, getCustomView());
    }

    @OnClick(R.id.btn_ok)
    protected void onOkClicked() {
        // Without a listener the tap does nothing; the dialog is not dismissed here either.
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public void setListener(OnOkListener listener) {
        this.listener = listener;
    }

    public interface OnOkListener {
        void onConfirm();
    }
}
