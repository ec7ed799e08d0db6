/*
 * Binds a MessagesAdapter.FirstUserMessageViewHolder to its row. The constructor finds the
 * attachment image, progress bar and message text by id and stores them in the holder, and clicks
 * on container_message call the holder's onMessageClicked. unbind reverses all of this.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class MessagesAdapter$FirstUserMessageViewHolder_ViewBinding implements Unbinder {
  private MessagesAdapter.FirstUserMessageViewHolder target;

  private View containerMessageView;

  public MessagesAdapter$FirstUserMessageViewHolder_ViewBinding(
      final MessagesAdapter.FirstUserMessageViewHolder target, View source) {
    this.target = target;

    View view;
    target.attachmentImageView = Utils.findRequiredViewAsType(source, R.id.img_attachment, "field 'attachmentImageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'messageTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container_message, "method 'onMessageClicked'");
    containerMessageView = view;
    // The debounced listener drops rapid repeated taps, so one burst of clicks selects the message
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMessageClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MessagesAdapter.FirstUserMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attachmentImageView = null;
    target.progressBar = null;
    target.messageTextView = null;

    // Detaching the listener here breaks the link from the row view back to the holder through the
    // anonymous class.
    containerMessageView.setOnClickListener(null);
    containerMessageView = null;
  }
}
