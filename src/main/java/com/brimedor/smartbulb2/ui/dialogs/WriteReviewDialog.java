/*
 * Dialog asking whether to write a review; the yes and no buttons only notify the Callback. The
 * dialog does not dismiss itself.
 */
package com.brimedor.smartbulb2.ui.dialogs;

import android.content.Context;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimedor.smartbulb2.R;

public class WriteReviewDialog extends BaseDialog {
  private Callback listener;

  public void setListener(Callback listener) {
    this.listener = listener;
  }

  @OnClick
  protected void onWriteReviewClicked() {
    if (listener != null) listener.onWriteReview();
  }

  @OnClick
  protected void onCancelClicked() {
    if (listener != null) listener.onCancel();
  }

  /**
   * Protected, so only this package or subclasses can build it.
   */
  protected WriteReviewDialog(Context context) {
    super(new MaterialDialog.Builder(context).customView(R.layout.dialog_write_review, false));
    ButterKnife.bind(this, getCustomView());
  }

  public interface Callback {
    void onWriteReview();
    void onCancel();
  }
}
