/*
 * Dialog offering two choices, direct and setup, each of which only notifies the Callback. The
 * layout follows the current dialog theme.
 */
package com.brimedor.smartbulb2.ui.dialogs;

import android.content.Context;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.help.DialogTheme;

public class SetupDialog extends BaseDialog {

  private Callback listener;

  public SetupDialog(Context context) {
    // Theme mode 0 uses the light layout; any other mode uses the dark one.
    super(new MaterialDialog.Builder(context).customView(DialogTheme.getMode() == 0 ? R.layout.dialog_setup_light : R.layout.dialog_setup_dark, false));
    ButterKnife.bind(this, getCustomView());
  }

  @OnClick
  protected void onDirectClick() {
    // Nothing happens without a listener; the dialog does not dismiss itself here.
    if (listener != null) listener.onDirect();
  }

  @OnClick
  protected void onSetupClick() {
    if (listener != null) listener.onSetup();
  }

  public void setListener(Callback listener) {
    this.listener = listener;
  }

  public interface Callback {
    void onDirect();
    void onSetup();
  }
}
