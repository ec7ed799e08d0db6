/*
 * Connects RemoteAddBulbsFragment to its layout. The constructor looks up the recycler view,
 * toolbar and shadow image by id, writes them into the fragment's fields, and wires the back
 * button to onBackClicked. unbind reverses this and may run only once.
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

/**
 * View binder for {@link RemoteAddBulbsFragment}.
 */

public class RemoteAddBulbsFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private RemoteAddBulbsFragment target;

    /**
     * Kept because the back button has no fragment field, and unbind needs it to remove the
     * listener.
     */
    private View backButtonView;

    public RemoteAddBulbsFragment_ViewBinding(final RemoteAddBulbsFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type, and the
        // quoted text names the field in the message.
        target.bulbsRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_bulbs, "field 'bulbsRecyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ViewGroup.class);
        target.shadowImageView = Utils.findRequiredViewAsType(source, R.id.img_shadow, "field 'shadowImageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClicked'");
        backButtonView = view;
        // DebouncingOnClickListener ignores a click that comes right after one it has just
        // handled, so a double tap does not go back twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of doing nothing.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target.bulbsRecyclerView = null;
        this.target.toolbar = null;
        this.target.shadowImageView = null;
        this.target = null;

        this.backButtonView.setOnClickListener(null);
        this.backButtonView = null;
    }
}
