/*
 * Shows a fixed explanation text with two buttons and reports which one was pressed to an optional
 * listener. The dialog cannot be cancelled, so the buttons are the only way out. If no listener is
 * set, clicks do nothing.
 */
package com.brimedor.smartbulb2.ui.dialogs;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.help.DialogTheme;

/**
 * Tells why the Wi-Fi scan needs the location permission. Its two buttons go to the listener:
 * positive asks for the permission, negative leaves the screen.
 */
public class LocationRequestDialog extends BaseDialog {

    public interface LocationRequestListener {
        void onPositive2();

        void onNegative2();
    }

    private LocationRequestListener listener;

    protected TextView infoTextView;

    protected Button okButton;

    protected Button cancelButton;

    public LocationRequestDialog(Context context) {
        // cancelable(false) blocks both the back key and outside touches, so neither can dismiss
        // the dialog without a button press reaching the listener.
        super(new MaterialDialog.Builder(context)
                .customView(DialogTheme.getMode() == 0 ?
                                R.layout.dialog_location_light :
                                R.layout.dialog_location_dark
                        , false)
                .cancelable(false));
        infoTextView = getCustomView().findViewById(R.id.txt_info);
        okButton = getCustomView().findViewById(R.id.btn_ok);
        cancelButton = getCustomView().findViewById(R.id.btn_cancel);
        okButton.setOnClickListener(view -> onOkClicked());
        cancelButton.setOnClickListener(view -> onCancelClicked());
        infoTextView.setText(R.string.location_permission_explanation);
    }

    /**
     * The listener can be set or replaced after construction; a click reaches whichever listener
     * is set at that moment.
     */
    public void setListener(LocationRequestListener listener) {
        this.listener = listener;
    }

    protected void onOkClicked() {
        if (listener != null) {
            listener.onPositive2();
        }
    }

    protected void onCancelClicked() {
        if (listener != null) {
            listener.onNegative2();
        }
    }
}
