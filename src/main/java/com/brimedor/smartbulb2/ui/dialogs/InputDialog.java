/*
 * Builds a themed text-input dialog. The builder collects a header, the starting text and, for up
 * to three buttons, a label and a callback. build() then inflates a fresh InputDialog, hides every
 * button and shows only those that got a callback. A click hands the dialog itself to that
 * button's callback, which reads the typed text with getInputText. When the dialog appears, the
 * builder's onShow focuses the field, moves the cursor to the end and asks for the soft keyboard.
 */
package com.brimedor.smartbulb2.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.help.DialogTheme;

/**
 * Dialog with a header, one text field and up to three buttons, configured through
 * InputDialogBuilder; as in InfoDialog, a button is shown only when it has a listener.
 */
public class InputDialog extends BaseDialog {

    /**
     * Receives the whole dialog rather than the text, so a callback can read the field and also
     * dismiss or keep the dialog.
     */
    public interface InputDialogCallback {
        void onResult(InputDialog dialog);
    }

    /**
     * Adds nothing to InputDialogCallback; it only gives onPositive and onNegative a type of their
     * own, and those pass it on unchanged.
     */
    public interface ResultListener extends InputDialogCallback {
    }

    /**
     * These stay null unless build() copies a builder listener in, and a null one makes its
     * button's click do nothing.
     */
    InputDialogCallback okListener;
    InputDialogCallback neutralListener;
    InputDialogCallback cancelListener;

    protected TextView headerTextView;

    protected EditText inputEditText;

    protected Button okButton;

    protected Button neutralButton;

    protected Button cancelButton;

    protected InputDialog(Context context) {
        // DialogTheme mode 0 picks the light layout and any other mode the dark one; a touch
        // outside cancels the dialog without calling any of the three callbacks.
        super(new MaterialDialog.Builder(context)
                .customView(DialogTheme.getMode() == 0 ?
                                R.layout.dialog_input_light :
                                R.layout.dialog_input_dark
                        , false)
                .canceledOnTouchOutside(true));
        headerTextView = getCustomView().findViewById(R.id.txt_header);
        inputEditText = getCustomView().findViewById(R.id.edit_input);
        okButton = getCustomView().findViewById(R.id.btn_ok);
        neutralButton = getCustomView().findViewById(R.id.btn_neutral);
        cancelButton = getCustomView().findViewById(R.id.btn_cancel);
        // Clicks go through the overridable on...Clicked methods, so a subclass can change what a
        // button does without rewiring the views.
        okButton.setOnClickListener(view -> onOkClicked());
        neutralButton.setOnClickListener(view -> onNeutralClicked());
        cancelButton.setOnClickListener(view -> onCancelClicked());
    }

    /**
     * Reads the field at call time, so a callback sees whatever the user has typed, not the
     * builder's initial text.
     */
    public String getInputText() {
        return inputEditText.getText().toString();
    }

    /**
     * Nothing here dismisses the dialog; closing it is left to the callback.
     */
    protected void onOkClicked() {
        if (okListener != null) {
            okListener.onResult(this);
        }
    }

    protected void onNeutralClicked() {
        if (neutralListener != null) {
            neutralListener.onResult(this);
        }
    }

    protected void onCancelClicked() {
        if (cancelListener != null) {
            cancelListener.onResult(this);
        }
    }

    public static class InputDialogBuilder {

        Context context;
        String headerText;
        String initialText;
        InputDialogCallback okListener;
        String okText;
        InputDialogCallback neutralListener;
        String neutralText;
        InputDialogCallback cancelListener;
        String cancelText;
        private InputDialog dialog;

        public InputDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Header and button texts are string resource ids, resolved at once with the builder's
         * context; the initial text is a plain string.
         */
        public InputDialogBuilder setHeaderText(int headerText) {
            this.headerText = context.getString(headerText);
            return this;
        }

        public InputDialogBuilder setInitialText(String initialText) {
            this.initialText = initialText;
            return this;
        }

        public InputDialogBuilder setOkText(int okText) {
            this.okText = context.getString(okText);
            return this;
        }

        public InputDialogBuilder setOkListener(InputDialogCallback okListener) {
            this.okListener = okListener;
            return this;
        }

        public InputDialogBuilder setNeutralText(int neutralText) {
            this.neutralText = context.getString(neutralText);
            return this;
        }

        public InputDialogBuilder setNeutralListener(InputDialogCallback neutralListener) {
            this.neutralListener = neutralListener;
            return this;
        }

        public InputDialogBuilder setCancelText(int cancelText) {
            this.cancelText = context.getString(cancelText);
            return this;
        }

        public InputDialogBuilder setCancelListener(InputDialogCallback cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        // The same builder under the names of MaterialDialog's builder.
        public InputDialogBuilder title(int title) {
            return setHeaderText(title);
        }

        public InputDialogBuilder inputText(String text) {
            return setInitialText(text);
        }

        public InputDialogBuilder positiveText(int text) {
            return setOkText(text);
        }

        /**
         * The "negative" alias fills the neutral slot, not the cancel slot, so a dialog built only
         * through these aliases never shows the cancel button.
         */
        public InputDialogBuilder onPositive(ResultListener listener) {
            return setOkListener(listener);
        }

        public InputDialogBuilder negativeText(int text) {
            return setNeutralText(text);
        }

        public InputDialogBuilder onNegative(ResultListener listener) {
            return setNeutralListener(listener);
        }

        /**
         * Shows the button and labels it, using the fallback when no text was given.
         */
        private static void setButton(Button button, String text, String fallback) {
            button.setVisibility(View.VISIBLE);
            button.setText(text != null ? text : fallback);
        }

        /**
         * Each call makes a new dialog and replaces the stored one, so onShow always works on the
         * latest build.
         */
        public InputDialog build() {
            dialog = new InputDialog(context);
            dialog.headerTextView.setText(headerText);
            dialog.inputEditText.setText(initialText);
            // All three buttons start hidden, and a button is shown only if its listener is set; a
            // label set without a listener is ignored. With just an OK listener and no OK text,
            // the dialog shows one button with the platform's "OK" string.
            dialog.okButton.setVisibility(View.GONE);
            dialog.neutralButton.setVisibility(View.GONE);
            dialog.cancelButton.setVisibility(View.GONE);
            if (okListener != null) {
                setButton(dialog.okButton, okText, context.getString(android.R.string.ok));
                dialog.okListener = okListener;
            }
            if (neutralListener != null) {
                // The fallbacks differ by slot: the neutral button falls back to the platform
                // "Cancel" string and the cancel button to "No".
                setButton(dialog.neutralButton, neutralText, context.getString(android.R.string.cancel));
                dialog.neutralListener = neutralListener;
            }
            if (cancelListener != null) {
                setButton(dialog.cancelButton, cancelText, context.getString(android.R.string.no));
                dialog.cancelListener = cancelListener;
            }
            dialog.setOnShowListener(OnShowForwarder.create(this));
            return dialog;
        }

        /**
         * Puts the cursor at the end of the text and raises the keyboard.
         */
        void onShow(DialogInterface shown) {
            // Reads the dialog field that build() sets, so it depends on build() having run first.
            dialog.inputEditText.requestFocus();
            // Setting the selection to the text length puts the cursor after the last character;
            // for empty text that is position 0.
            dialog.inputEditText.setSelection(dialog.inputEditText.getText().length());
            InputMethodManager keyboard =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.showSoftInput(dialog.inputEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
