/*
 * Wires a MessagesAdapter.FirstSupportMessageViewHolder to its row. The constructor stores the
 * attachment image, progress bar and message text in the holder and sends clicks on
 * container_message to the holder's onMessageClicked. unbind clears the three fields and detaches
 * that click listener.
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

public class MessagesAdapter$FirstSupportMessageViewHolder_ViewBinding implements Unbinder {
  private MessagesAdapter.FirstSupportMessageViewHolder target;

  private View containerMessageView;

  public MessagesAdapter$FirstSupportMessageViewHolder_ViewBinding(
      final MessagesAdapter.FirstSupportMessageViewHolder target, View source) {
    this.target = target;

    View view;
    target.attachmentImageView = Utils.findRequiredViewAsType(source, R.id.img_attachment, "field 'attachmentImageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'messageTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container_message, "method 'onMessageClicked'");
    containerMessageView = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap reaches onMessageClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMessageClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MessagesAdapter.FirstSupportMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attachmentImageView = null;
    target.progressBar = null;
    target.messageTextView = null;

    // The container is kept in its own field so unbind can remove this listener, which would
    // otherwise keep the holder reachable from the view.
    containerMessageView.setOnClickListener(null);
    containerMessageView = null;
  }
}
