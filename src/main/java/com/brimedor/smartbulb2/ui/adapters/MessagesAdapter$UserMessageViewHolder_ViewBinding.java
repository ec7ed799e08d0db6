/*
 * Attaches a MessagesAdapter.UserMessageViewHolder to its row. The attachment image, progress bar
 * and message text are stored in the holder's fields, and a click on container_message goes to
 * onMessageClicked. unbind clears the fields and unhooks the listener.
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

public class MessagesAdapter$UserMessageViewHolder_ViewBinding implements Unbinder {
  private MessagesAdapter.UserMessageViewHolder target;

  private View containerMessageView;

  public MessagesAdapter$UserMessageViewHolder_ViewBinding(final MessagesAdapter.UserMessageViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.attachmentImageView = Utils.findRequiredViewAsType(source, R.id.img_attachment, "field 'attachmentImageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'messageTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container_message, "method 'onMessageClicked'");
    containerMessageView = view;
    // Debouncing collapses rapid repeated taps into one call of onMessageClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMessageClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MessagesAdapter.UserMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attachmentImageView = null;
    target.progressBar = null;
    target.messageTextView = null;

    // Removing the listener drops the row view's last reference to the holder held by this
    // binding.
    containerMessageView.setOnClickListener(null);
    containerMessageView = null;
  }
}
