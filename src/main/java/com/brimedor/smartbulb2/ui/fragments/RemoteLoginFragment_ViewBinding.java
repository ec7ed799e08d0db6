/*
 * Connects RemoteLoginFragment's annotated fields and click methods to views in its inflated
 * layout, and undoes that in unbind. The constructor looks up each view by id, assigns it to the
 * fragment's field, and for clickable views installs a debouncing listener that calls the
 * fragment's handler. The five listener views are kept in fields so unbind can detach their
 * listeners after nulling the fragment's fields. unbind works once; a second call throws
 * IllegalStateException.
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

public class RemoteLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which treats a null value as proof that bindings were already cleared.
   */
  private RemoteLoginFragment target;

  private View signInView;

  private View registerView;

  private View noAccountView;

  private View forgotPasswordView;

  private View backView;

  public RemoteLoginFragment_ViewBinding(final RemoteLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing from the layout or the view has another type. A layout that drops one of these ids
    // therefore fails at bind time.
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ViewGroup.class);
    target.shadowImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img_shadow, "field 'shadowImageView'", ImageView.class);
    target.emailTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'emailTextView'", TextView.class);
    target.passwordTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_password, "field 'passwordTextView'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_sign_in, "field 'signInButton' and method 'onSignInClicked'");
    target.signInButton = butterknife.internal.Utils.castView(view, R.id.btn_sign_in, "field 'signInButton'", Button.class);
    signInView = view;
    // DebouncingOnClickListener ignores clicks until it re-enables itself on a later main-thread
    // post, so a quick double tap starts only one sign-in.
    signInView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onSignInClicked();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_register, "field 'registerButton' and method 'onRegisterAccountClicked'");
    target.registerButton = butterknife.internal.Utils.castView(view, R.id.btn_register, "field 'registerButton'", Button.class);
    registerView = view;
    registerView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onRegisterAccountClicked();
      }
    });
    target.emailEditText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'emailEditText'", EditText.class);
    target.passwordEditText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'passwordEditText'", EditText.class);
    // The no-account text and the register button both call onRegisterAccountClicked, matching the
    // two ids in the fragment's @OnClick.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.txt_no_account, "field 'noAccountTextView' and method 'onRegisterAccountClicked'");
    target.noAccountTextView = butterknife.internal.Utils.castView(view, R.id.txt_no_account, "field 'noAccountTextView'", TextView.class);
    noAccountView = view;
    noAccountView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onRegisterAccountClicked();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.txt_forgot_password, "field 'forgotPasswordTextView' and method 'onForgotPasswordClicked'");
    target.forgotPasswordTextView = butterknife.internal.Utils.castView(view, R.id.txt_forgot_password, "field 'forgotPasswordTextView'", TextView.class);
    forgotPasswordView = view;
    forgotPasswordView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onForgotPasswordClicked();
      }
    });
    target.loginInfoTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_login_info, "field 'loginInfoTextView'", TextView.class);
    // The back button has no field, only a method binding. backView is stored just so unbind can
    // remove its listener.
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
    RemoteLoginFragment target = this.target;
    // Reading target into a local and nulling the field first makes any second unbind call fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.shadowImageView = null;
    target.emailTextView = null;
    target.passwordTextView = null;
    target.signInButton = null;
    target.registerButton = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.noAccountTextView = null;
    target.forgotPasswordTextView = null;
    target.loginInfoTextView = null;

    // Removing each listener drops the anonymous listener, and with it that view's reference to
    // the fragment.
    signInView.setOnClickListener(null);
    signInView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    noAccountView.setOnClickListener(null);
    noAccountView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
