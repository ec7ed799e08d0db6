/*
 * Binds ChatFragment's views from an inflated layout: the constructor looks up the toolbar,
 * message list, progress bar, message input and shadow image by id, stores them in the fragment's
 * fields, and sends taps on the back button to onBackClick. unbind reverses this by clearing those
 * fields and the click listener, and works only once per binding.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  private View backButtonView;

  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view has another type;
    // the quoted text names the member in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ViewGroup.class);
    target.messagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_messages, "field 'messagesRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'messageEditText'", EditText.class);
    target.shadowImageView = Utils.findRequiredViewAsType(source, R.id.img_shadow1, "field 'shadowImageView'", ImageView.class);
    // The back button is not stored on the fragment; it is kept here only so unbind can remove its
    // listener.
    backButtonView = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");
    backButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail with the exception above.
    this.target = null;

    target.toolbar = null;
    target.messagesRecyclerView = null;
    target.progressBar = null;
    target.messageEditText = null;
    target.shadowImageView = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
