/*
 * Links a MessagesAdapter.SupportMessageViewHolder to its row. The holder gets the required
 * attachment image, progress bar and message text, and a tap on container_message runs its
 * onMessageClicked. unbind nulls the fields, removes the click listener and forgets the container
 * view.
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

public class MessagesAdapter$SupportMessageViewHolder_ViewBinding implements Unbinder {
  private MessagesAdapter.SupportMessageViewHolder target;

  private View containerMessageView;

  public MessagesAdapter$SupportMessageViewHolder_ViewBinding(final MessagesAdapter.SupportMessageViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.attachmentImageView = Utils.findRequiredViewAsType(source, R.id.img_attachment, "field 'attachmentImageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'messageTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container_message, "method 'onMessageClicked'");
    containerMessageView = view;
    // The debouncing wrapper suppresses a click that closely follows another, so fast double taps
    // notify the adapter's listener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMessageClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MessagesAdapter.SupportMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attachmentImageView = null;
    target.progressBar = null;
    target.messageTextView = null;

    // The stored container view is needed only here, to remove the listener that captured the
    // holder.
    containerMessageView.setOnClickListener(null);
    containerMessageView = null;
  }
}
