package com.brimedor.smartbulb2.ui.fragments;

import android.text.TextUtils;

import com.brimedor.smartbulb2.events.AccountEvent;
import com.brimedor.smartbulb2.events.ModeEvent;
import com.brimedor.smartbulb2.events.ThemeEvent;
import com.brimedor.smartbulb2.ui.help.DialogTheme;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for common lifecycle callbacks
 */
@SuppressWarnings("WeakerAccess")
public abstract class BaseFragment extends Fragment {

  /**
   * At most one wait dialog is tracked; showWaitDialog dismisses the old one before replacing this
   * reference.
   */
  private com.afollestad.materialdialogs.f waitDialog;

  /**
   * True only between onResume and onPause, the same window in which event bus callbacks are
   * registered.
   */
  protected boolean resumed = false;

  @Override
  public void onResume() {
    // Events are received only while resumed: registration happens here and unregistration in
    // onPause.
    super.onResume();

    // Register for events
    org.greenrobot.eventbus.c.a().a(this);

    // Notify visibility
    resumed = true;
  }

  @Override
  public void onPause() {
    super.onPause();

    // Unregister from events
    org.greenrobot.eventbus.c.a().b(this);

    // Notify visibility
    resumed = false;
  }

  /*==============================================================================================
  SETTINGS CHANGE LISTENERS
  ==============================================================================================*/

  @org.greenrobot.eventbus.i(a = ThreadMode.MAIN)
  public final void onThemeChangedEvent(final ThemeEvent event) {
    onThemeChanged(event.theme);
  }

  @org.greenrobot.eventbus.i(a = ThreadMode.MAIN)
  public final void onAccountChangedEvent(final AccountEvent event) {
    onAccountChanged();
  }

  @org.greenrobot.eventbus.i(a = ThreadMode.MAIN)
  public final void onModeChanged(final ModeEvent event) {
    // The protocol hook always runs before the source hook, and both get the same newProtocol
    // value.
    onProtocolChanged(event.newProtocol);
    onSourceModeChanged(event.sourceTag, event.newProtocol);
  }

  /**
   * Theme change
   * @param theme New theme
   */
  protected void onThemeChanged(int theme) {
  }

  protected void onProtocolChanged(boolean newProtocol) { }

  /**
   * Source changed their mode notification
   *
   * @param sourceTag Tag of the source
   * @param newProtocol New mode
   */
  protected void onSourceModeChanged(String sourceTag, boolean newProtocol) {
  }

  /**
   * Account change callback
   */
  protected void onAccountChanged() {
  }

  /*==============================================================================================
  UTILS
  ==============================================================================================*/

  protected void showWaitDialog() {
    showWaitDialog(null);
  }

  /**
   * Takes the message text itself; a null or empty value skips setting the message.
   */
  protected void showWaitDialog(String messageRes) {

    // Dismiss existing
    dismissWaitDialog();

    // Dialog builder
    com.afollestad.materialdialogs.f.a_2 builder = DialogTheme.centeredBuilder(getActivity())
        .b(com.afollestad.materialdialogs.e.CENTER)
        .b("Wait")
        .b(false);

    // Set message if present
    if (!TextUtils.isEmpty(messageRes)) {
      builder.b(messageRes);
    }

    // Build and show
    waitDialog = builder.b();
    waitDialog.show();
  }

  /**
   * Dismiss wait dialog
   */
  protected void dismissWaitDialog() {
    // Does nothing when no dialog was built or it is already hidden; the reference is kept either
    // way.
    if(waitDialog != null && waitDialog.isShowing())
      waitDialog.dismiss();
  }
}
