/*
 * Fills FeedbackDialog's feedbackEditText field and wires the send button to onSendClick; unbind
 * reverses both.
 */
package com.brimedor.smartbulb2.ui.dialogs;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class FeedbackDialog_ViewBinding implements Unbinder {

    private FeedbackDialog target;

    private View sendButtonView;

    public FeedbackDialog_ViewBinding(final FeedbackDialog target, View source) {
        this.target = target;

        // Throws if edit_feedback is missing or is not an EditText, so onSendClick can rely on the
        // field being set.
        target.feedbackEditText = Utils.findRequiredViewAsType(source, R.id.edit_feedback, "field 'feedbackEditText'", EditText.class);

        sendButtonView = Utils.findRequiredView(source, R.id.btn_send, "method 'onSendClick'");
        // Debounced, so a quick double tap calls onSendClick once.
        sendButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSendClick();
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // onSendClick must not run after this point, since the EditText field is null from here
        // on.
        target.feedbackEditText = null;
        sendButtonView.setOnClickListener(null);
        sendButtonView = null;
    }
}
