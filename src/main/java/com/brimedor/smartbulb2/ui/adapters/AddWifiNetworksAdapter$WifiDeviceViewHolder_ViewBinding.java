/*
 * Connects an AddWifiNetworksAdapter.WifiDeviceViewHolder to its row layout. The constructor looks
 * up the title text and the shadow image by id and stores them in the holder's fields. unbind
 * clears both fields so the holder no longer references those views, and the holder is kept in
 * target until unbind runs.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class AddWifiNetworksAdapter$WifiDeviceViewHolder_ViewBinding implements Unbinder {
  private AddWifiNetworksAdapter.WifiDeviceViewHolder target;

  public AddWifiNetworksAdapter$WifiDeviceViewHolder_ViewBinding(AddWifiNetworksAdapter.WifiDeviceViewHolder target,
      View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleTextView'", TextView.class);
    target.shadowImageView = Utils.findRequiredViewAsType(source, R.id.img_shadow, "field 'shadowImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddWifiNetworksAdapter.WifiDeviceViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of running again on nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.shadowImageView = null;
  }
}
