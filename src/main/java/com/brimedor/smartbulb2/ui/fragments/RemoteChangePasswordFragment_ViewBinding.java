/*
 * Binds RemoteChangePasswordFragment's views. The constructor finds each view by id, stores it in
 * the matching fragment field, and attaches click handlers that forward the change and back
 * buttons to onChangeClicked and onBackClicked. unbind clears those fields, detaches both handlers
 * and may be called only once.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

/**
 * View binder for {@link RemoteChangePasswordFragment}.
 */

public class RemoteChangePasswordFragment_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which guards against a second unbind.
     */
    private RemoteChangePasswordFragment target;

    /**
     * The button views are kept here so unbind can detach their listeners after the fragment
     * fields are cleared; the back button has no fragment field at all.
     */
    private View changeButtonView;
    private View backButtonView;

    public RemoteChangePasswordFragment_ViewBinding(final RemoteChangePasswordFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or the view is not of
        // the given type, and the quoted text names the field in that message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ViewGroup.class);
        target.shadowImageView = Utils.findRequiredViewAsType(source, R.id.img_shadow, "field 'shadowImageView'", ImageView.class);
        target.oldPasswordEditText = Utils.findRequiredViewAsType(source, R.id.edit_password_old, "field 'oldPasswordEditText'", EditText.class);
        target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'passwordEditText'", EditText.class);
        target.passwordConfirmEditText = Utils.findRequiredViewAsType(source, R.id.edit_password_confirm, "field 'passwordConfirmEditText'", EditText.class);
        target.oldPasswordTextView = Utils.findRequiredViewAsType(source, R.id.txt_old_password, "field 'oldPasswordTextView'", TextView.class);
        target.passwordTextView = Utils.findRequiredViewAsType(source, R.id.txt_password, "field 'passwordTextView'", TextView.class);
        // The change button is both a field and a click target, so it is looked up once, cast to
        // Button for the field, and then given the listener.
        view = Utils.findRequiredView(source, R.id.btn_change, "field 'changeButton' and method 'onChangeClicked'");
        target.changeButton = Utils.castView(view, R.id.btn_change, "field 'changeButton'", Button.class);
        changeButtonView = view;
        // DebouncingOnClickListener drops a click that comes right after one it has just handled,
        // so a double tap does not call onChangeClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClicked'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Throws on a second call instead of doing nothing.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target.toolbar = null;
        this.target.shadowImageView = null;
        this.target.oldPasswordEditText = null;
        this.target.passwordEditText = null;
        this.target.passwordConfirmEditText = null;
        this.target.oldPasswordTextView = null;
        this.target.passwordTextView = null;
        this.target.changeButton = null;
        this.target = null;

        // Listeners are removed through the stored views, since the fragment's changeButton field
        // is already null at this point.
        this.changeButtonView.setOnClickListener(null);
        this.changeButtonView = null;
        this.backButtonView.setOnClickListener(null);
        this.backButtonView = null;
    }
}
