/*
 * Collects free-form feedback text. On Send it passes the text to an optional SendListener when
 * the text is non-empty, and shows a long error toast when it is empty.
 */
package com.brimedor.smartbulb2.ui.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimedor.smartbulb2.R;

public class FeedbackDialog extends BaseDialog {

    public interface SendListener {
        void onFeedbackSent(String text);
    }

    private SendListener listener;

    public void setListener(SendListener listener) {
        this.listener = listener;
    }

    @BindView(R.id.edit_feedback)
    protected EditText feedbackEditText;

    @OnClick(R.id.btn_send)
    protected void onSendClick() {
        // The text is passed on exactly as typed, with no trimming.
        String text = feedbackEditText.getText().toString();
        boolean valuesValid = isValid(text);
        // With valid text but no listener, the tap has no visible effect.
        if (valuesValid) {
            if (listener != null) {
                listener.onFeedbackSent(text);
            }
        } else {
            Toast.makeText(getContext(), R.string.error_invalid_input, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * TextUtils.isEmpty checks only for null or zero length, so input made only of spaces counts
     * as valid.
     */
    private boolean isValid(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    protected FeedbackDialog(Context context) {
        super(new MaterialDialog.Builder(context).customView(R.layout.dialog_feedback, false));
        ButterKnife.bind(this, getCustomView());
    }
}
