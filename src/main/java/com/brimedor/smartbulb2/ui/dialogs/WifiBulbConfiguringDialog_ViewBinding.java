/*
 * Fills WifiBulbConfiguringDialog's progress bar and percentage text from the inflated layout.
 * unbind clears both references once.
 */
package com.brimedor.smartbulb2.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class WifiBulbConfiguringDialog_ViewBinding implements Unbinder {
  private WifiBulbConfiguringDialog target;

  public WifiBulbConfiguringDialog_ViewBinding(WifiBulbConfiguringDialog target,
      View source) {
    this.target = target;

    // Fails when the dialog is built if the id is missing or the view is not a
    // MaterialProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", MaterialProgressBar.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.text_progress, "field 'progressText'", TextView.class);
  }

  @Override
  public void unbind() {
    WifiBulbConfiguringDialog target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.progressText = null;
  }
}
