/*
 * Connects an EditGroupFragment's four view fields and its back button to an inflated layout, and
 * undoes that in unbind. Each lookup is required, so a missing id throws during construction. The
 * back button's clicks are forwarded to onBackClicked. unbind nulls target first, so a second call
 * throws.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class EditGroupFragment_ViewBinding implements Unbinder {
    private EditGroupFragment target;
    /**
     * Kept only so unbind can detach the click listener set on it.
     */
    private View backButton;

    public EditGroupFragment_ViewBinding(final EditGroupFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ViewGroup.class);
        target.bulbsRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_bulbs, "field 'bulbsRecyclerView'", RecyclerView.class);
        target.containerViewGroup = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerViewGroup'", ViewGroup.class);
        target.shadowImageView = Utils.findRequiredViewAsType(source, R.id.img_shadow, "field 'shadowImageView'", ImageView.class);

        backButton = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClicked'");
        // ButterKnife's debouncing listener ignores taps that arrive before the next main-thread
        // frame, so a double tap does not pop back twice.
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EditGroupFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.bulbsRecyclerView = null;
        target.containerViewGroup = null;
        target.shadowImageView = null;
        // The listener captured target, so removing it stops a later click from reaching the
        // unbound fragment.
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
