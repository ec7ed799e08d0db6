/*
 * Binds RemoteForgotPasswordFragment's views. The constructor looks up the toolbar, shadow image,
 * email label, email field and send button by id into the fragment's fields, and forwards clicks
 * on the send and back buttons to onSendClicked and onBackClicked. unbind clears the fields and
 * listeners and works only once.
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
 * View binder for {@link RemoteForgotPasswordFragment}.
 */

public class RemoteForgotPasswordFragment_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which guards against a second call.
     */
    private RemoteForgotPasswordFragment target;

    /**
     * Stored so unbind can still reach the buttons after the fragment's sendButton field is
     * cleared; the back button has no field at all.
     */
    private View sendButtonView;
    private View backButtonView;

    public RemoteForgotPasswordFragment_ViewBinding(final RemoteForgotPasswordFragment target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ViewGroup.class);
        target.shadowImageView = Utils.findRequiredViewAsType(source, R.id.img_shadow, "field 'shadowImageView'", ImageView.class);
        target.emailTextView = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'emailTextView'", TextView.class);
        target.emailEditText = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'emailEditText'", EditText.class);
        // The send button is both a field and a click target, so a single lookup feeds both the
        // cast and the listener.
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'sendButton' and method 'onSendClicked'");
        target.sendButton = Utils.castView(view, R.id.btn_send, "field 'sendButton'", Button.class);
        sendButtonView = view;
        // Debouncing keeps a quick double tap from calling onSendClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendClicked();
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
        // A second call throws IllegalStateException.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target.toolbar = null;
        this.target.shadowImageView = null;
        this.target.emailTextView = null;
        this.target.emailEditText = null;
        this.target.sendButton = null;
        this.target = null;

        this.sendButtonView.setOnClickListener(null);
        this.sendButtonView = null;
        this.backButtonView.setOnClickListener(null);
        this.backButtonView = null;
    }
}
