/*
 * Asks a yes/no question about feedback in a single fixed layout and forwards each button tap to
 * an optional AnswerListener.
 */
package com.brimedor.smartbulb2.ui.dialogs;

import android.content.Context;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimedor.smartbulb2.R;

public class FeedbackAskDialog extends BaseDialog {

    public interface AnswerListener {
        void onYes();

        void onNo();
    }

    private AnswerListener listener;

    public void setListener(AnswerListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.btn_yes)
    protected void onYesClick() {
        // Taps with no listener set are ignored, and neither handler dismisses the dialog.
        if (listener != null) {
            listener.onYes();
        }
    }

    @OnClick(R.id.btn_no)
    protected void onNoClick() {
        if (listener != null) {
            listener.onNo();
        }
    }

    protected FeedbackAskDialog(Context context) {
        super(new MaterialDialog.Builder(context).customView(R.layout.dialog_feedback_ask, false));
        // Bound after the super call, so btn_yes and btn_no already exist in the custom view.
        ButterKnife.bind(this, getCustomView());
    }
}
