/*
 * Fills InfoDialog's three button fields and its info text field from the inflated layout, and
 * wires each button to its click method through a debounced listener; unbind clears the fields and
 * the listeners. Every lookup is required, so a layout missing btn_ok, btn_neutral, btn_cancel or
 * txt_info throws during binding.
 */
package com.brimedor.smartbulb2.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class InfoDialog_ViewBinding implements Unbinder {

    private InfoDialog target;

    private View okButtonView;
    private View neutralButtonView;
    private View cancelButtonView;

    public InfoDialog_ViewBinding(final InfoDialog target, View source) {
        this.target = target;

        // One lookup serves both the field and the click handler; castView then checks that the
        // view is a Button before it is stored.
        okButtonView = Utils.findRequiredView(source, R.id.btn_ok, "field 'okButton' and method 'onOkClicked'");
        target.okButton = Utils.castView(okButtonView, R.id.btn_ok, "field 'okButton'", Button.class);
        okButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // castParam casts the clicked view to Button for the handler's parameter, and
                // throws with a message naming doClick and onOkClicked if it is not one.
                target.onOkClicked(Utils.<Button>castParam(clickedView, "doClick",
                        0, "onOkClicked", 0, Button.class));
            }
        });
        neutralButtonView = Utils.findRequiredView(source, R.id.btn_neutral, "field 'neutralButton' and method 'onNeutralClicked'");
        target.neutralButton = Utils.castView(neutralButtonView, R.id.btn_neutral, "field 'neutralButton'", Button.class);
        neutralButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNeutralClicked(Utils.<Button>castParam(clickedView, "doClick",
                        0, "onNeutralClicked", 0, Button.class));
            }
        });
        cancelButtonView = Utils.findRequiredView(source, R.id.btn_cancel, "field 'cancelButton' and method 'onCancelClicked'");
        target.cancelButton = Utils.castView(cancelButtonView, R.id.btn_cancel, "field 'cancelButton'", Button.class);
        cancelButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCancelClicked(Utils.<Button>castParam(clickedView, "doClick",
                        0, "onCancelClicked", 0, Button.class));
            }
        });

        // findRequiredViewAsType combines the lookup with the TextView type check.
        target.infoTextView = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'infoTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        InfoDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before anything else, so a repeat call throws. The dialog's fields are
        // then cleared and the listeners removed, so the views no longer call into it.
        this.target = null;
        target.okButton = null;
        target.neutralButton = null;
        target.cancelButton = null;
        target.infoTextView = null;
        okButtonView.setOnClickListener(null);
        okButtonView = null;
        neutralButtonView.setOnClickListener(null);
        neutralButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
    }
}
