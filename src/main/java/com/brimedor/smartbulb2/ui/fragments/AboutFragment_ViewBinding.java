/*
 * Connects AboutFragment to its inflated layout. The constructor looks up five views by id into
 * the fragment's fields and gives three buttons debounced click listeners that call the fragment's
 * handlers. It keeps those button views so that unbind can detach them. unbind may run once; it
 * clears the fragment's fields and listeners so the fragment stops holding views of a destroyed
 * layout.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class AboutFragment_ViewBinding implements Unbinder {
    private AboutFragment target;

    private View feedbackView;
    private View registerView;
    private View backView;

    public AboutFragment_ViewBinding(final AboutFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted text names the field in that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ViewGroup.class);
        target.shadowImageView = Utils.findRequiredViewAsType(source, R.id.img_shadow, "field 'shadowImageView'", ImageView.class);
        target.contentTextView = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'contentTextView'", TextView.class);
        target.logoImageView = Utils.findRequiredViewAsType(source, R.id.img_logo_lucero, "field 'logoImageView'", ImageView.class);
        target.copyrightTextView = Utils.findRequiredViewAsType(source, R.id.txt_copyright, "field 'copyrightTextView'", TextView.class);
        // The local view is reused for each button, but each button is also stored in its own
        // field because unbind needs all three.
        view = Utils.findRequiredView(source, R.id.btn_register, "method 'onRegisterBulbClick'");
        registerView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a double tap does not push RegisterFragment twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onRegisterBulbClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_give_feedback, "method 'onFeedbackClick'");
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onFeedbackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AboutFragment target = this.target;
        // A second unbind finds target already null and throws, so bindings are cleared at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.toolbar = null;
        target.shadowImageView = null;
        target.contentTextView = null;
        target.logoImageView = null;
        target.copyrightTextView = null;

        // Removing the listeners matters because each anonymous listener captures target and would
        // otherwise keep the fragment reachable from the views.
        registerView.setOnClickListener(null);
        registerView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
