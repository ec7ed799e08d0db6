package com.brimedor.smartbulb2.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class TimersAdapter$TimerViewHolder_ViewBinding implements Unbinder {
  private TimersAdapter.TimerViewHolder target;

  /**
   * Binds the five timer row views from source into target; every id must exist in the item_timer
   * layout.
   */
  public TimersAdapter$TimerViewHolder_ViewBinding(TimersAdapter.TimerViewHolder target,
      View source) {
    this.target = target;

    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'timeTextView'", TextView.class);
    target.meridianTextView = Utils.findRequiredViewAsType(source, R.id.txt_meridian, "field 'meridianTextView'", TextView.class);
    target.timerImageView = Utils.findRequiredViewAsType(source, R.id.view_timer, "field 'timerImageView'", ImageView.class);
    target.daysTextView = Utils.findRequiredViewAsType(source, R.id.txt_days, "field 'daysTextView'", TextView.class);
    target.stateTextView = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'stateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TimersAdapter.TimerViewHolder target = this.target;
    // Target is cleared first, so a second unbind() throws rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTextView = null;
    target.meridianTextView = null;
    target.timerImageView = null;
    target.daysTextView = null;
    target.stateTextView = null;
  }
}
