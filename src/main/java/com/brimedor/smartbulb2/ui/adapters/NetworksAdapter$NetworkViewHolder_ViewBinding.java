/*
 * Puts the network row's name label and wifi icon into the holder's fields when constructed, and
 * clears both in unbind.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class NetworksAdapter$NetworkViewHolder_ViewBinding implements Unbinder {
  private NetworksAdapter.NetworkViewHolder target;

  public NetworksAdapter$NetworkViewHolder_ViewBinding(NetworksAdapter.NetworkViewHolder target,
      View source) {
    this.target = target;

    // Both ids must be present with these types in the row layout, or the lookup throws an
    // exception naming the field.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'nameTextView'", TextView.class);
    target.wifiImageView = Utils.findRequiredViewAsType(source, R.id.img_wifi, "field 'wifiImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    NetworksAdapter.NetworkViewHolder target = this.target;
    // Once target is nulled, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.wifiImageView = null;
  }
}
