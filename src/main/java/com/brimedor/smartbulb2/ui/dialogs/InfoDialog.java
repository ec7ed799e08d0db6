/*
 * Builds a themed information dialog with an optional message and up to three buttons, each shown
 * only when a listener is set for it. Builder collects texts and listeners. build then creates a
 * new InfoDialog, whose views ButterKnife binds in the constructor, and sets each button's
 * visibility, text and listener directly through the dialog's package-level fields. A tap goes to
 * the matching on...Clicked method, which passes the dialog to its listener so the listener can
 * dismiss it; nothing here dismisses it.
 */
package com.brimedor.smartbulb2.ui.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.help.DialogTheme;

public class InfoDialog extends BaseDialog {

    public interface ButtonListener {
        void onClick(InfoDialog dialog);
    }

    /**
     * Written by Builder.build; a null listener leaves its button hidden and its taps ignored.
     */
    ButtonListener okListener;
    ButtonListener neutralListener;
    ButtonListener cancelListener;

    @BindView(R.id.btn_ok)
    protected Button okButton;

    @BindView(R.id.btn_neutral)
    protected Button neutralButton;

    @BindView(R.id.btn_cancel)
    protected Button cancelButton;

    @BindView(R.id.txt_info)
    protected TextView infoTextView;

    protected InfoDialog(Context context) {
        // Mode 0 selects the light layout and any other mode the dark one; unlike CompletedDialog,
        // a touch outside cancels this dialog.
        super(new MaterialDialog.Builder(context)
                .customView(DialogTheme.getMode() == 0 ?
                                R.layout.dialog_info_light :
                                R.layout.dialog_info_dark
                        , false)
                .canceledOnTouchOutside(true));
        ButterKnife.bind(this, getCustomView());
    }

    @OnClick(R.id.btn_ok)
    protected void onOkClicked(Button button) {
        // The Button argument is supplied by the binding and is not used here.
        if (okListener != null) {
            okListener.onClick(this);
        }
    }

    @OnClick(R.id.btn_neutral)
    protected void onNeutralClicked(Button button) {
        if (neutralListener != null) {
            neutralListener.onClick(this);
        }
    }

    @OnClick(R.id.btn_cancel)
    protected void onCancelClicked(Button button) {
        if (cancelListener != null) {
            cancelListener.onClick(this);
        }
    }

    public static class Builder {

        Context context;

        ButtonListener okListener;
        String okText;

        ButtonListener neutralListener;
        String neutralText;

        ButtonListener cancelListener;
        String cancelText;

        String infoText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOkListener(ButtonListener okListener) {
            this.okListener = okListener;
            return this;
        }

        public Builder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        /**
         * The resource is resolved at once with the builder's context, and a later setOkText call
         * overwrites it; the last call wins.
         */
        public Builder setOkTextRes(int okTextRes) {
            return setOkText(context.getString(okTextRes));
        }

        public Builder setCancelListener(ButtonListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setCancelTextRes(int cancelTextRes) {
            return setCancelText(context.getString(cancelTextRes));
        }

        public Builder setInfoText(String infoText) {
            this.infoText = infoText;
            return this;
        }

        public Builder setInfoTextRes(int infoTextRes) {
            return setInfoText(context.getString(infoTextRes));
        }

        // The same builder under the names of MaterialDialog's builder.
        public Builder header(int infoTextRes) {
            // header fills the message text, positiveText and onPositive the OK button, and
            // negativeText and onNegative the cancel button.
            return setInfoTextRes(infoTextRes);
        }

        public Builder positiveText(int okTextRes) {
            return setOkTextRes(okTextRes);
        }

        public Builder onPositive(ButtonListener okListener) {
            return setOkListener(okListener);
        }

        public Builder negativeText(int cancelTextRes) {
            return setCancelTextRes(cancelTextRes);
        }

        public Builder onNegative(ButtonListener cancelListener) {
            return setCancelListener(cancelListener);
        }

        /**
         * Each call creates a new dialog, so one builder can produce several. A text set without
         * its listener has no effect, because that button stays GONE. For example, positiveText
         * with onPositive shows OK with the given label, while onPositive alone shows it with the
         * platform's ok string.
         */
        public InfoDialog build() {
            InfoDialog dialog = new InfoDialog(context);
            if (okListener == null) {
                dialog.okButton.setVisibility(View.GONE);
            } else {
                dialog.okButton.setVisibility(View.VISIBLE);
                dialog.okButton.setText(TextUtils.isEmpty(okText) ? context.getString(android.R.string.ok) : okText);
                dialog.okListener = okListener;
            }
            if (neutralListener == null) {
                dialog.neutralButton.setVisibility(View.GONE);
            } else {
                dialog.neutralButton.setVisibility(View.VISIBLE);
                // The neutral button's default label is the platform's cancel string, and the
                // cancel button's default is the platform's no string.
                dialog.neutralButton.setText(TextUtils.isEmpty(neutralText) ? context.getString(android.R.string.cancel) : neutralText);
                dialog.neutralListener = neutralListener;
            }
            if (cancelListener == null) {
                dialog.cancelButton.setVisibility(View.GONE);
            } else {
                dialog.cancelButton.setVisibility(View.VISIBLE);
                dialog.cancelButton.setText(TextUtils.isEmpty(cancelText) ? context.getString(android.R.string.no) : cancelText);
                dialog.cancelListener = cancelListener;
            }
            if (TextUtils.isEmpty(infoText)) {
                dialog.infoTextView.setVisibility(View.GONE);
            } else {
                // Only the text is set here, so the view keeps the visibility given in the layout.
                dialog.infoTextView.setText(infoText);
            }

            return dialog;
        }
    }
}
