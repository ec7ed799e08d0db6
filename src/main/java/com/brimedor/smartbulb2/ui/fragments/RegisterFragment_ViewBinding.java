/*
 * Connects RegisterFragment's annotated fields and click methods to the views of its inflated
 * layout. ButterKnife.bind finds this class by the fragment's class name and calls the constructor
 * with the fragment and the root view. The constructor looks up each required view and stores it
 * in the matching fragment field. It then hangs click listeners on the register and back buttons
 * that call back into the fragment. It keeps the fragment and both buttons so that unbind can
 * later clear every field and detach both listeners.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * Held with backButton only so unbind can remove their listeners; the fragment has no field for
   * either button.
   */
  private View registerButton;

  private View backButton;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the id is missing from the layout or is not an EditText, and names
    // the quoted field in the message. A layout mismatch therefore fails here instead of as a
    // later NullPointerException.
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.edit_first_name, "field 'firstNameEditText'", EditText.class);
    target.firstNameInputLayout = Utils.findRequiredViewAsType(source, R.id.input_first_name, "field 'firstNameInputLayout'", TextInputLayout.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.edit_last_name, "field 'lastNameEditText'", EditText.class);
    target.lastNameInputLayout = Utils.findRequiredViewAsType(source, R.id.input_last_name, "field 'lastNameInputLayout'", TextInputLayout.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'emailEditText'", EditText.class);
    target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'emailInputLayout'", TextInputLayout.class);
    target.orderIdEditText = Utils.findRequiredViewAsType(source, R.id.edit_order_id, "field 'orderIdEditText'", EditText.class);
    target.orderIdInputLayout = Utils.findRequiredViewAsType(source, R.id.input_order_id, "field 'orderIdInputLayout'", TextInputLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.shadowImageView = Utils.findRequiredViewAsType(source, R.id.img_shadow, "field 'shadowImageView'", ImageView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onRegisterClick'");
    registerButton = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not enqueue two registrations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind on the same object fails here, because the first unbind already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its views without holding on to them.
    target.firstNameEditText = null;
    target.firstNameInputLayout = null;
    target.lastNameEditText = null;
    target.lastNameInputLayout = null;
    target.emailEditText = null;
    target.emailInputLayout = null;
    target.orderIdEditText = null;
    target.orderIdInputLayout = null;
    target.progressBar = null;
    target.shadowImageView = null;
    target.toolbarLayout = null;

    // Removing the listeners breaks the reference from each button to its anonymous listener,
    // which holds the fragment.
    registerButton.setOnClickListener(null);
    registerButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
