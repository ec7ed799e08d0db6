/*
 * Binds WifiDeviceHelpFragment's four view fields from its inflated root. Back-button clicks are
 * debounced, so repeated taps collapse into one, and routed to onBackPressed. unbind nulls those
 * fields and removes the listener, and it throws if called a second time.
 */
package com.brimedor.smartbulb2.ui.fragments.help;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class WifiDeviceHelpFragment_ViewBinding implements Unbinder {
  private WifiDeviceHelpFragment target;

  /**
   * Kept only so unbind can detach the listener; the fragment itself has no field for the back
   * button.
   */
  private View backButtonView;

  public WifiDeviceHelpFragment_ViewBinding(final WifiDeviceHelpFragment target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleTextView'", TextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'descTextView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ViewGroup.class);
    target.shadowImageView = Utils.findRequiredViewAsType(source, R.id.img_shadow, "field 'shadowImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    WifiDeviceHelpFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.descTextView = null;
    target.toolbar = null;
    target.shadowImageView = null;

    // The listener captures the fragment, so removing it stops the view from referencing the
    // fragment.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
