/*
 * Connects CompletedDialog's OK button to onOkClicked and removes that link on unbind.
 */
package com.brimedor.smartbulb2.ui.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class CompletedDialog_ViewBinding implements Unbinder {

    private CompletedDialog target;

    private View okButtonView;

    public CompletedDialog_ViewBinding(final CompletedDialog target, View source) {
        this.target = target;

        // findRequiredView throws if the layout has no btn_ok, so a missing button fails at bind
        // time and not on the first tap.
        okButtonView = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOkClicked'");
        // The debouncing listener drops rapid repeat taps, so onOkClicked runs once for a quick
        // burst.
        okButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onOkClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CompletedDialog target = this.target;
        // Clearing target first makes a second unbind throw instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        okButtonView.setOnClickListener(null);
        okButtonView = null;
    }
}
