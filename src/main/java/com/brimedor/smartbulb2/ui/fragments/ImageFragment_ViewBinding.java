/*
 * Binds ImageFragment's preview, toolbar, progress bar and shadow fields to required views by id,
 * and routes clicks on the back button to onBackClick. The back button view is held here only so
 * unbind can take its listener off; unbind also nulls the four fields and throws if it runs twice.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.support.annotation.CallSuper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class ImageFragment_ViewBinding implements Unbinder {
  private ImageFragment target;

  private View backButtonView;

  public ImageFragment_ViewBinding(final ImageFragment target, View source) {
    this.target = target;

    View view;
    target.previewImageView = Utils.findRequiredViewAsType(source, R.id.img_preview, "field 'previewImageView'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ViewGroup.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.shadowImageView = Utils.findRequiredViewAsType(source, R.id.img_shadow1, "field 'shadowImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");
    backButtonView = view;
    // Clicks go through ButterKnife's debouncing listener, so rapid repeat taps reach onBackClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewImageView = null;
    target.toolbar = null;
    target.progressBar = null;
    target.shadowImageView = null;

    // Detaching the listener removes the reference its click handler holds to the fragment.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
