/*
 * Wires FeedbackAskDialog's yes and no buttons to onYesClick and onNoClick through debounced click
 * listeners, and detaches both on unbind.
 */
package com.brimedor.smartbulb2.ui.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class FeedbackAskDialog_ViewBinding implements Unbinder {

    private FeedbackAskDialog target;

    private View yesButtonView;
    private View noButtonView;

    public FeedbackAskDialog_ViewBinding(final FeedbackAskDialog target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout, so both buttons must be
        // present.
        yesButtonView = Utils.findRequiredView(source, R.id.btn_yes, "method 'onYesClick'");
        // Debounced, so repeat taps in quick succession reach onYesClick only once.
        yesButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onYesClick();
            }
        });
        noButtonView = Utils.findRequiredView(source, R.id.btn_no, "method 'onNoClick'");
        noButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNoClick();
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackAskDialog target = this.target;
        // A second unbind throws because target is already null; both listeners are then removed,
        // so the views no longer call the dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        yesButtonView.setOnClickListener(null);
        yesButtonView = null;
        noButtonView.setOnClickListener(null);
        noButtonView = null;
    }
}
