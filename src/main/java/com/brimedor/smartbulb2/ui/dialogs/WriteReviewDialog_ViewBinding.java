/*
 * Routes WriteReviewDialog's yes and no buttons to onWriteReviewClicked and onCancelClicked
 * through debouncing listeners. No fields are bound. unbind detaches both listeners and can run
 * once only.
 */
package com.brimedor.smartbulb2.ui.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class WriteReviewDialog_ViewBinding implements Unbinder {
  private WriteReviewDialog target;

  private View yesView;

  private View noView;

  public WriteReviewDialog_ViewBinding(final WriteReviewDialog target, View source) {
    this.target = target;

    View view;
    // Lookup fails when the dialog is built if the layout has no such id.
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onWriteReviewClicked'");
    yesView = view;
    // Debouncing stops a double tap from calling onWriteReviewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWriteReviewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'onCancelClicked'");
    noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WriteReviewDialog target = this.target;
    // Calling unbind again throws instead of clearing already-null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    yesView.setOnClickListener(null);
    yesView = null;
    noView.setOnClickListener(null);
    noView = null;
  }
}
