/*
 * Binds ColorFragment's views from its inflated layout and wires six clickable views to its
 * handlers. The constructor fills the fragment's view fields by id; for the two arrow buttons a
 * single lookup both fills the field and receives the click listener. unbind clears those fields,
 * removes each listener and throws if called a second time.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.views.ColorPickerView;

public class ColorFragment_ViewBinding implements Unbinder {
  private ColorFragment target;

  private View leftButtonView;

  private View rightButtonView;

  private View saveButtonView;

  private View saveTextView;

  private View timerContainerView;

  private View rgbContainerView;

  public ColorFragment_ViewBinding(final ColorFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type;
    // the quoted text names the member in that error.
    target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.colorPickerView, "field 'colorPickerView'", ColorPickerView.class);
    target.currentColorImageView = Utils.findRequiredViewAsType(source, R.id.color, "field 'currentColorImageView'", ImageView.class);
    target.brightnessSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_brightness, "field 'brightnessSeekBar'", SeekBar.class);
    target.colorsRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_colors, "field 'colorsRecyclerView'", RecyclerView.class);
    target.rTextView = Utils.findRequiredViewAsType(source, R.id.txt_r, "field 'rTextView'", TextView.class);
    target.gTextView = Utils.findRequiredViewAsType(source, R.id.txt_g, "field 'gTextView'", TextView.class);
    target.bTextView = Utils.findRequiredViewAsType(source, R.id.txt_b, "field 'bTextView'", TextView.class);
    target.aTextView = Utils.findRequiredViewAsType(source, R.id.txt_a, "field 'aTextView'", TextView.class);
    target.whiteImageView = Utils.findRequiredViewAsType(source, R.id.img_white, "field 'whiteImageView'", ImageView.class);
    target.timerTextView = Utils.findRequiredViewAsType(source, R.id.txt_timer_mode, "field 'timerTextView'", TextView.class);
    target.timerImageView = Utils.findRequiredViewAsType(source, R.id.img_timer, "field 'timerImageView'", ImageView.class);
    // The arrow is looked up once as a plain View and then cast for the field, so the same
    // instance serves as leftButton and as the target for onPrevColorClicked.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'leftButton' and method 'onPrevColorClicked'");
    target.leftButton = Utils.castView(view, R.id.btn_left, "field 'leftButton'", ImageButton.class);
    leftButtonView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has handled the
    // first, so a quick double tap does not start two scrolls.
    leftButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrevColorClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'rightButton' and method 'onNextColorClicked'");
    target.rightButton = Utils.castView(view, R.id.btn_right, "field 'rightButton'", ImageButton.class);
    rightButtonView = view;
    rightButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextColorClicked();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
    // The save button and the save label both call onFavouriteClick, so tapping either one saves
    // the current color as a favorite.
    saveButtonView = Utils.findRequiredView(source, R.id.btn_save, "method 'onFavouriteClick'");
    saveButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavouriteClick();
      }
    });
    saveTextView = Utils.findRequiredView(source, R.id.txt_save, "method 'onFavouriteClick'");
    saveTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavouriteClick();
      }
    });
    // The timer and RGB containers are bound only for clicks; the fragment holds no field for
    // them.
    timerContainerView = Utils.findRequiredView(source, R.id.container_timer, "method 'onTimerClick'");
    timerContainerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimerClick();
      }
    });
    rgbContainerView = Utils.findRequiredView(source, R.id.container_rgb, "method 'onRgbClicked'");
    rgbContainerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRgbClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ColorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail with the exception above.
    this.target = null;

    target.colorPickerView = null;
    target.currentColorImageView = null;
    target.brightnessSeekBar = null;
    target.colorsRecyclerView = null;
    target.rTextView = null;
    target.gTextView = null;
    target.bTextView = null;
    target.aTextView = null;
    target.whiteImageView = null;
    target.timerTextView = null;
    target.timerImageView = null;
    target.leftButton = null;
    target.rightButton = null;
    target.scrollView = null;

    // Removing the listeners stops the views from referencing the fragment through the anonymous
    // classes; the view references are then dropped as well.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    saveTextView.setOnClickListener(null);
    saveTextView = null;
    timerContainerView.setOnClickListener(null);
    timerContainerView = null;
    rgbContainerView.setOnClickListener(null);
    rgbContainerView = null;
  }
}
