/*
 * Connects RegisterDialog to its inflated layout. It fills the email and name fields and routes
 * the OK and refuse buttons to onOkClick and onRefuseClick. unbind clears those fields and
 * listeners and can only run once.
 */
package com.brimedor.smartbulb2.ui.dialogs;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class RegisterDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private RegisterDialog target;

  private View okView;

  private View refuseView;

  public RegisterDialog_ViewBinding(final RegisterDialog target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type fails here, when the dialog is built.
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'emailEditText'", EditText.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.edit_first_name, "field 'firstNameEditText'", EditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.edit_last_name, "field 'lastNameEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOkClick'");
    okView = view;
    // The debouncing listener keeps a fast double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refuse, "method 'onRefuseClick'");
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefuseClick();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterDialog target = this.target;
    // A second call throws rather than clearing already-null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means any later click-handler access on the dialog fails fast.
    target.emailEditText = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;

    // Listeners are detached before the references are dropped, so the views no longer hold the
    // dialog.
    okView.setOnClickListener(null);
    okView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;
  }
}
