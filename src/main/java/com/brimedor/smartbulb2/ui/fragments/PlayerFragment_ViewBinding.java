/*
 * Binds PlayerFragment's views and click handlers. The constructor looks up each required view in
 * source by id, stores it in the fragment's fields, and routes clicks on the five playback buttons
 * and the add container to the matching fragment methods. The clickable views are kept in fields
 * so that unbind can detach their listeners. unbind nulls the fragment's view fields and may run
 * only once.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.device.audio.VisualizerView;

public class PlayerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PlayerFragment target;

  private View mixView;
  private View prevView;
  private View playView;
  private View nextView;
  private View repeatView;
  private View addView;

  public PlayerFragment_ViewBinding(final PlayerFragment target, View source) {
    this.target = target;

    // The string passed with each lookup names the field or method the view serves.
    target.addTextView = Utils.findRequiredViewAsType(source, R.id.txt_add, "field 'addTextView'", TextView.class);
    target.trackNameTextView = Utils.findRequiredViewAsType(source, R.id.txt_track_name, "field 'trackNameTextView'", TextView.class);
    target.visualizerView = Utils.findRequiredViewAsType(source, R.id.visualizer, "field 'visualizerView'", VisualizerView.class);
    target.trackProgressSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_progress, "field 'trackProgressSeekBar'", SeekBar.class);
    target.soundSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_sound, "field 'soundSeekBar'", SeekBar.class);
    target.timingTextView = Utils.findRequiredViewAsType(source, R.id.txt_timing, "field 'timingTextView'", TextView.class);
    View view;
    // A view that is both a field and a click target is looked up once, cast for the field, then
    // given a DebouncingOnClickListener that calls the fragment's handler.
    view = Utils.findRequiredView(source, R.id.btn_mix, "field 'mixButton' and method 'onMixClicked'");
    target.mixButton = Utils.castView(view, R.id.btn_mix, "field 'mixButton'", ImageButton.class);
    mixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMixClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_prev, "field 'prevButton' and method 'onPrevClicked'");
    target.prevButton = Utils.castView(view, R.id.btn_prev, "field 'prevButton'", ImageButton.class);
    prevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrevClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'playButton' and method 'onPlayClicked'");
    target.playButton = Utils.castView(view, R.id.btn_play, "field 'playButton'", ImageButton.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'nextButton' and method 'onNextClicked'");
    target.nextButton = Utils.castView(view, R.id.btn_next, "field 'nextButton'", ImageButton.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_repeat, "field 'repeatButton' and method 'onRepeatClicked'");
    target.repeatButton = Utils.castView(view, R.id.btn_repeat, "field 'repeatButton'", ImageButton.class);
    repeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRepeatClicked();
      }
    });
    target.soundMinImageView = Utils.findRequiredViewAsType(source, R.id.img_sound_min, "field 'soundMinImageView'", ImageView.class);
    target.soundMaxImageView = Utils.findRequiredViewAsType(source, R.id.img_sound_max, "field 'soundMaxImageView'", ImageView.class);
    // The add container has no fragment field; only its click is bound, to onAddTrackClick, while
    // addTextView is a separate lookup.
    view = Utils.findRequiredView(source, R.id.container_add, "method 'onAddTrackClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddTrackClick();
      }
    });
  }

  @Override
  public void unbind() {
    PlayerFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled; the fragment's player and playlist state stay untouched.
    target.addTextView = null;
    target.trackNameTextView = null;
    target.visualizerView = null;
    target.trackProgressSeekBar = null;
    target.soundSeekBar = null;
    target.timingTextView = null;
    target.mixButton = null;
    target.prevButton = null;
    target.playButton = null;
    target.nextButton = null;
    target.repeatButton = null;
    target.soundMinImageView = null;
    target.soundMaxImageView = null;

    // Listeners are removed so the views stop holding handlers that reference the fragment.
    mixView.setOnClickListener(null);
    mixView = null;
    prevView.setOnClickListener(null);
    prevView = null;
    playView.setOnClickListener(null);
    playView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    repeatView.setOnClickListener(null);
    repeatView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
