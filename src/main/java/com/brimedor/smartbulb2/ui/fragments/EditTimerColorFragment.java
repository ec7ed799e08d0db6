/*
 * Edits a timer's color and brightness with a color picker and a brightness seek bar. The parent
 * sets color and brightness through the setters before the view exists. onViewCreated pushes
 * nonzero values into the widgets, and the widget listeners write changes back into the same
 * fields, which the parent reads with getColor2 and getBrightness. The seek bar serves two modes:
 * in color mode its progress is the brightness, and a picker click switches to white mode, where
 * the bar runs 0 to 255 and drives the color instead.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.views.ColorPickerView;
import com.brimedor.smartbulb2.util.ColorUtils;

public class EditTimerColorFragment extends BaseFragment implements ColorPickerView.ColorPickerListener {
    public static final String TAG = EditTimerColorFragment.class.getName();

    @BindView(R.id.colorPickerView)
    ColorPickerView colorPickerView;
    @BindView(R.id.seekbar_brightness)
    protected SeekBar brightnessSeekBar;
    @BindView(R.id.scroll)
    protected ScrollView scrollView;
    @BindView(R.id.img_white)
    protected ImageView whiteImageView;

    private int savedColor;
    private int color; // Standard RGB-integer color
    private int brightness;

    /**
     * mode only ever holds one of these two values and starts at colorMode.
     */
    private final int colorMode = 0;
    private final int whiteMode = 1;
    private final int maxBrightness = 100;
    /**
     * Lowest value the listener accepts; a progress of 0 is raised to 1 in both modes.
     */
    private final int minBrightness = 1;
    private int mode = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_timer_color, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        colorPickerView.setColorListener(this);
        colorPickerView.setScrollView(scrollView);
        colorPickerView.setIndicatorEnabled(true);
        // Zero is treated as "no color set", so the picker keeps its own starting color.
        if (color != 0) {
            colorPickerView.setColor(color);
        }

        // Keep the picker ring outside the white button once its size is known
        whiteImageView.post(EditTimerColorRunnable.create(this));

        // Zero or negative brightness leaves the seek bar at its layout progress.
        if (brightness > 0) {
            brightnessSeekBar.setProgress(brightness);
        }
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Color mode stores the progress itself as brightness, so brightness and color
                // change independently.
                if (mode == colorMode) {
                    if(progress < minBrightness) progress = minBrightness;
                    brightness = progress;
                }
                // White mode leaves brightness as is and replaces color with the fixed grey passed
                // through ColorUtils.setBrightness with the progress.
                if (mode == whiteMode) {
                    if(progress < minBrightness) progress = minBrightness;
                    int restoredWhite = Color.parseColor("#C0C0C0");
                    int newColor = ColorUtils.setBrightness(restoredWhite, progress);
                    color = newColor;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // nothing to do here
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(mode == colorMode){
                    trackEvent("click", "button", "Changed Brightness Color");
                }else {
                    trackEvent("click", "button", "Changed Brightness White");
                }

            }
        });
    }

    /**
     * Uses the white image's measured width, which is 0 before layout, so this must run after
     * layout. The inner radius is a quarter of the drawable's intrinsic width plus half the image
     * width: an 80 px drawable and a 120 px image give 20 + 60 = 80.
     */
    void setPickerRadius() {
        int pickerWidth = ContextCompat.getDrawable(getActivity(), R.drawable.color_picker)
                .getIntrinsicWidth();
        int whiteRadius = whiteImageView.getWidth() / 2;
        colorPickerView.setInnerRadius(pickerWidth / 4 + whiteRadius);
        colorPickerView.setIndicatorEnabled(true);
    }

    @Override
    public String getScreenName() {
        return "Edit Timer";
    }


    public int getColor2() {
        return color;
    }

    /**
     * The Integer is unboxed into the int field, so a null argument throws NullPointerException.
     */
    public void setColor2(Integer color2) {
        this.color = color2;
    }


    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }


    //ColorListener

    @Override
    public void onColorChanged(int color) {
        // Any picked color also leaves white mode, restoring the 0 to 100 brightness scale.
        this.color = color;
        if (mode == whiteMode) setMode(colorMode);
    }

    @Override
    public void onPickerClicked(){
        // A picker click enters white mode only from color mode; in white mode it does nothing.
        if(mode == colorMode) setMode(whiteMode);
    }
    @Override
    public void onTouchReleased() {
    }



    private void setMode(int mode){
        this.mode = mode;

        if (mode == colorMode){
            // Rescales the current position onto 0 to 100: progress 128 of max 255 gives about
            // 0.502, which becomes 50. setProgress reports this to the listener, which already
            // sees color mode and stores it as brightness.
            int savedProgress = brightnessSeekBar.getProgress();
            float normal = (float)savedProgress / (float)brightnessSeekBar.getMax();
            int newProgress = (int)(normal * 100f);
            brightnessSeekBar.setMax(100);
            brightnessSeekBar.setProgress(newProgress);

        }
        if(mode == whiteMode){
            // mode is assigned before setProgress, so the listener handles 255 as white mode and
            // sets color to the grey at full progress.
            savedColor = this.color;
            brightnessSeekBar.setMax(255);
            brightnessSeekBar.setProgress(255);
        }
    }



}
