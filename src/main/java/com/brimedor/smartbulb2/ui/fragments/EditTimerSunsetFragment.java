/*
 * Edits a sunset transition made of a duration of up to 120 minutes plus a start and an end
 * brightness, each set on a 0–255 seek bar. The values live in plain int fields that setSun can
 * fill before the view exists. onViewCreated copies those fields into the seek bars and labels,
 * then attaches listeners that keep the fields and labels in step with user drags. The setters
 * update the label and the field, and the brightness setters also move their seek bar. The getters
 * return the fields for the caller to save.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.SunTransition;

import java.util.concurrent.TimeUnit;

public class EditTimerSunsetFragment extends BaseFragment {
  /**
   * Upper bound of the duration seek bar, in minutes. The default duration is half of it.
   */
  private final int maxDuration = 120;
  private int duration = maxDuration / 2;
  private int brightnessFrom;
  private int brightnessTo = 255;
  @BindView(R.id.txt_duration) protected TextView durationTextView;
  @BindView(R.id.seekbar_duration) protected SeekBar durationSeekbar;
  @BindView(R.id.txt_brightness_begin) protected TextView brightessFromTextView;
  @BindView(R.id.seekbar_brightness_begin) protected SeekBar brighnessFromSeekbar;
  @BindView(R.id.txt_brightness_end) protected TextView brightnessToTextView;
  @BindView(R.id.seekbar_brightness_end) protected SeekBar brightnessToSeekbar;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_edit_timer_sun, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The values are applied before any listener is attached, so setup records no tracking
    // events. Unless a stored sunset was set, the duration is 60 minutes, split into 1 hour and 0
    // minutes, and the brightness goes from 0 to 255.
    durationSeekbar.setMax(maxDuration);
    durationSeekbar.setProgress(duration);
    setDuration(duration);
    setBrightnessFrom(brightnessFrom);
    setBrightnessTo(brightnessTo);

    // Duration changes update the label on every step, but the tracking event fires once per drag,
    // when the touch ends.
    durationSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        setDuration(progress);
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {
        trackEvent("click", "button", "Changed Duration Sunrise");
      }
    });

    // Brightness tracking fires on every progress change, so one drag can record many events.
    brighnessFromSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        trackEvent("click", "button", "Changed Begin Brightness Sunrise");
        setBrightnessFrom(progress);
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });

    brightnessToSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        trackEvent("click", "button", "Changed End Brightness Sunrise");
        setBrightnessTo(progress);
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });
  }

  @Override
  public String getScreenName() {
    return "Edit Timer";
  }

  private void setBrightnessFrom(int progress) {
    brighnessFromSeekbar.setProgress(progress);
    // The label shows a percentage truncated toward zero. For example, 128 gives 128/255*100 =
    // 50.19, shown as 50, and 255 gives 100.
    brightessFromTextView.setText(getString(R.string.timer_start_brightness,
        (int) (progress / 255f * 100)));
    brightnessFrom = progress;
  }

  private void setBrightnessTo(int progress) {
    brightnessToSeekbar.setProgress(progress);
    brightnessToTextView.setText(getString(R.string.timer_end_brightness,
        (int) (progress / 255f * 100)));
    brightnessTo = progress;
  }

  private void setDuration(int progress) {
    // Splits minutes into whole hours and the remainder. For example, 75 gives 1 hour and 75 - 60
    // = 15 minutes, and 120 gives 2 hours and 0 minutes.
    int durationHours = (int) TimeUnit.MINUTES.toHours(progress);
    int durationMinutes = (int) (TimeUnit.MINUTES.toMinutes(progress) - TimeUnit.HOURS.toMinutes(
        TimeUnit.MINUTES.toHours(progress)));
    durationTextView.setText(getString(R.string.timer_duration, durationHours, durationMinutes));
    // The seek bar itself is not touched here, so a direct call changes only the label and the
    // stored value.
    duration = progress;
  }

  /**
   * Can be set before the view exists, so onViewCreated shows the stored values.
   */
  public void setSun(SunTransition sun) {
    // Only the fields change here. Once the view has been created, the seek bars and labels keep
    // their old values, while the getters already return the new ones.
    duration = sun.duration;
    brightnessFrom = sun.fromBrightness;
    brightnessTo = sun.toBrightness;
  }

  /**
   * Returns minutes, from 0 to 120 when set by the seek bar. Because the getters read the fields,
   * they reflect the last drag even after the view is gone.
   */
  public int getDuration() {
    return duration;
  }

  public int getBrightnessFrom() {
    return brightnessFrom;
  }

  public int getBrightnessTo() {
    return brightnessTo;
  }
}
