/*
 * Binds the camera fragment's preview surface, colour button and lock image to a root view, and
 * clears them in `unbind`. The colour button and the lock image both get a debouncing listener
 * that calls `onLockClicked`, so a tap on either one toggles the colour lock. The two clicked
 * views are kept here only so `unbind` can detach their listeners. A second `unbind` call throws
 * because `target` has already been cleared.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.views.StretchableSurfaceView;

public class CameraFragment_ViewBinding implements Unbinder {
  private CameraFragment target;

  private View colorButtonView;

  private View lockView;

  public CameraFragment_ViewBinding(final CameraFragment target, View source) {
    this.target = target;

    View view;
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", StretchableSurfaceView.class);
    // The colour button serves as both a field and a click target, and its click also toggles the
    // lock rather than picking a colour.
    view = Utils.findRequiredView(source, R.id.btn_color, "field 'colorButton' and method 'onLockClicked'");
    target.colorButton = Utils.castView(view, R.id.btn_color, "field 'colorButton'", ImageButton.class);
    colorButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLockClicked();
      }
    });
    // A second route to the same `onLockClicked` handler, from the lock icon.
    view = Utils.findRequiredView(source, R.id.img_lock, "field 'lockImageView' and method 'onLockClicked'");
    target.lockImageView = Utils.castView(view, R.id.img_lock, "field 'lockImageView'", ImageView.class);
    lockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLockClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CameraFragment target = this.target;
    // Rejects a second unbind, since `target` is set to null immediately after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.colorButton = null;
    target.lockImageView = null;

    colorButtonView.setOnClickListener(null);
    colorButtonView = null;
    lockView.setOnClickListener(null);
    lockView = null;
  }
}
