package com.brimedor.smartbulb2.ui.dialogs;

import butterknife.OnClick;

/**
 * Yes/no prompt whose buttons only forward to the callback. Nothing happens while the callback is
 * unset.
 */
public class WriteReviewDialog extends BaseDialog {
  private Callback listener;

  @OnClick
  protected void onWriteReviewClicked() {
    if (listener != null) listener.onWriteReview();
  }

  @OnClick
  protected void onCancelClicked() {
    if (listener != null) listener.onCancel();
  }

  protected WriteReviewDialog() {
    super(null);
  }

  public interface Callback {
    void onWriteReview();
    void onCancel();
  }
}
