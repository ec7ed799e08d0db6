/*
 * Binds the network list's info-row button, btn_other, into its holder and nulls it in unbind. A
 * missing or mistyped view throws at bind time, and a second unbind throws too.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class NetworksAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  private NetworksAdapter.InfoViewHolder target;

  public NetworksAdapter$InfoViewHolder_ViewBinding(NetworksAdapter.InfoViewHolder target, View source) {
    this.target = target;

    target.otherButton = Utils.findRequiredViewAsType(source, R.id.btn_other, "field 'otherButton'", Button.class);
  }

  @Override
  public void unbind() {
    NetworksAdapter.InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otherButton = null;
  }
}
