/*
 * Connects RemoteRegisterFragment's annotated fields and its two click handlers to views in the
 * inflated layout, and undoes that in unbind. Each lookup throws IllegalStateException when an id
 * is missing or the view has another type. The create-account and back views get debouncing
 * listeners that call the fragment. unbind nulls every field and detaches both listeners, and
 * throws if run a second time.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brimedor.smartbulb2.R;

public class RemoteRegisterFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses that null to reject a repeated call.
   */
  private RemoteRegisterFragment target;

  private View createAccountView;

  private View backView;

  public RemoteRegisterFragment_ViewBinding(final RemoteRegisterFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ViewGroup.class);
    target.shadowImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img_shadow, "field 'shadowImageView'", ImageView.class);
    target.emailTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'emailTextView'", TextView.class);
    target.emailEditText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'emailEditText'", EditText.class);
    target.passwordTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_password, "field 'passwordTextView'", TextView.class);
    target.passwordEditText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'passwordEditText'", EditText.class);
    target.passwordConfirmEditText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit_password_confirm, "field 'passwordConfirmEditText'", EditText.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_create_account, "field 'createAccountButton' and method 'onCreateAccountClicked'");
    target.createAccountButton = butterknife.internal.Utils.castView(view, R.id.btn_create_account, "field 'createAccountButton'", Button.class);
    createAccountView = view;
    // Debouncing drops repeat clicks until the listener re-enables itself on a later main-thread
    // post, so a double tap sends one sign-up.
    createAccountView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onCreateAccountClicked();
      }
    });
    // The back button has only a method binding and no field. It is kept in backView just so
    // unbind can detach its listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClicked'");
    backView = view;
    backView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RemoteRegisterFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.shadowImageView = null;
    target.emailTextView = null;
    target.emailEditText = null;
    target.passwordTextView = null;
    target.passwordEditText = null;
    target.passwordConfirmEditText = null;
    target.createAccountButton = null;

    // Detaching the listeners drops each view's reference to the fragment through its anonymous
    // listener.
    createAccountView.setOnClickListener(null);
    createAccountView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
