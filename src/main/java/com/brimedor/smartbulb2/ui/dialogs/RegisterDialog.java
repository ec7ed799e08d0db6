/*
 * Dialog that collects an email address, first name and last name. OK checks the input and either
 * shows an error toast or passes the three strings to the Callback. Refuse reports a cancel. The
 * dialog itself does not close in either case; any dismissal is left to the listener.
 */
package com.brimedor.smartbulb2.ui.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimedor.smartbulb2.R;

public class RegisterDialog extends BaseDialog {

  @BindView(R.id.edit_email)
  protected EditText emailEditText;
  @BindView(R.id.edit_first_name)
  protected EditText firstNameEditText;
  @BindView(R.id.edit_last_name)
  protected EditText lastNameEditText;

  /**
   * May stay null; every click handler checks it before use.
   */
  private Callback listener;

  public void setListener(Callback listener) {
    this.listener = listener;
  }

  @OnClick
  protected void onOkClick() {
    // Names only need a length above zero, so a lone space passes. The email must match Android's
    // EMAIL_ADDRESS pattern.
    if (!isValidEmail(emailEditText.getText()) || !isNotEmpty(firstNameEditText.getText())
        || !isNotEmpty(lastNameEditText.getText())) {
      // On invalid input the listener is not called at all.
      Toast.makeText(getContext(), R.string.error_invalid_input, Toast.LENGTH_LONG).show();
      return;
    }
    if (listener != null) {
      // The fourth, extra argument is always null from this dialog.
      listener.onSubmit(emailEditText.getText().toString(), firstNameEditText.getText()
          .toString(), lastNameEditText.getText().toString(), null);
    }
  }

  @OnClick
  protected void onRefuseClick() {
    if (listener != null) {
      listener.onCancel();
    }
  }

  private boolean isNotEmpty(CharSequence charSequence) {
    return !TextUtils.isEmpty(charSequence);
  }

  private boolean isValidEmail(CharSequence target) {
    if (target == null) {
      return false;
    } else {
      return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
  }

  /**
   * Protected, so only this package or subclasses can create the dialog.
   */
  protected RegisterDialog(Context context) {
    super(new MaterialDialog.Builder(context).customView(R.layout.dialog_register, false));
    ButterKnife.bind(this, getCustomView());
  }

  public interface Callback {
    void onCancel();
    void onSubmit(String email, String firstName, String lastName, String extra);
  }

}
