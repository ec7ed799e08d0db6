/*
 * Lets the user pick a white warmth on a colour picker and a brightness on a seek bar, and sends
 * the combined colour to the bulb whenever either changes. The picker stores the base colour in
 * currentColor and the seek bar stores its last level in maxBrightness. Each path combines the
 * stored value with the new one through ColorUtils.setBrightness, builds a request with
 * ColorCommands and hands it to handleBytes. The preview swatch shows the undimmed base colour,
 * and the timer button is recoloured for the day or night theme.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.activities.ControlActivity;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.ui.views.ColorPickerView;
import com.brimedor.smartbulb2.util.ColorUtils;

import rx.Observable;

public class BrightnessFragment extends BaseBulbFragment implements SeekBar.OnSeekBarChangeListener, ColorPickerView.ColorPickerListener {

    @BindView(R.id.brightnessPickerView)
    ColorPickerView brightnessPickerView;
    @BindView(R.id.seekbar_brightness)
    protected SeekBar brightnessSeekBar;
    @BindView(R.id.img_warm)
    protected ImageView currentWarmImageView;
    @BindView(R.id.img_timer)
    protected ImageView timerImageView;
    @BindView(R.id.txt_timer_mode)
    protected TextView timerTextView;

    /**
     * Base colour from the picker before brightness is applied. It stays 0 until the picker first
     * reports a colour.
     */
    private int currentColor;
    /**
     * Starts as the seek bar's maximum, set in onActivityCreated, and is then replaced by each
     * progress value. onColorChanged reads it, so picking a new colour keeps the chosen level:
     * slide to 40, then pick a colour, and setBrightness(colour, 40) is sent.
     */
    private int maxBrightness;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brightness, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are registered here, after ButterKnife has bound the views in onCreateView.
        brightnessPickerView.setIndicatorEnabled(true);
        brightnessPickerView.setColorListener(this);
        brightnessSeekBar.setOnSeekBarChangeListener(this);
        // Until the user moves the bar, a picked colour is sent at full brightness.
        maxBrightness = brightnessSeekBar.getMax();
        updateTimerColors();
    }

    @Override
    public String getScreenName() {
        return "Change Warmth white";
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A level of 0 is raised to 1, so the lowest level ever sent is 1. Dragging to the left
        // end sends setBrightness(currentColor, 1).
        if (progress == 0) {
            progress = 1;
        }
        maxBrightness = progress;
        int newColor = ColorUtils.setBrightness(currentColor, progress);
        // A request is sent on every progress change, whether it came from the user or from code
        // (fromUser is not checked).
        handleBytes(buildRequest(newColor));
        // The swatch is tinted with the base colour, not the dimmed one, so it shows warmth only.
        GradientDrawable drawable = (GradientDrawable) currentWarmImageView.getBackground();
        drawable.setColor(currentColor);
    }

    @Override
    protected void onThemeChanged(int newValue) {
        updateTimerColors();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Logged on release, so a whole drag counts as one event instead of one per step.
        trackEvent("click", "button", "Changed Brightness");
    }

    @OnClick
    protected void onTimerClick() {
        attachFragment(new TimersFragment());
        trackEvent("click", "button", "Timer Button");
    }

    @Override
    public void onColorChanged(int color) {
        currentColor = color;
        int newColor = ColorUtils.setBrightness(currentColor, maxBrightness);
        // mutate() gives this view its own drawable state, so recolouring it does not change other
        // views that share the same background resource.
        GradientDrawable drawable = (GradientDrawable) currentWarmImageView.getBackground().mutate();
        drawable.setColor(currentColor);
        handleBytes(buildRequest(newColor));
    }

    @Override
    public void onPickerClicked() {

    }

    @Override
    public void onTouchReleased() {
        // As with the seek bar, the analytics event fires once per touch release rather than on
        // every colour change.
        trackEvent("click", "button", "Change Warmth");
    }

    /**
     * When hosted by ControlActivity, the request targets that activity's bulbs; otherwise the
     * overload without a bulb list is used.
     */
    private Observable<byte[]> buildRequest(int newColor) {
        FragmentActivity activity = getActivity();
        return activity instanceof ControlActivity ?
                ColorCommands.colorRequest(newColor, ((ControlActivity) activity).getBulbs()) :
                ColorCommands.colorRequest(newColor);
    }

    /**
     * Any mode other than 0 gets the night styles, unlike AboutFragment, which checks for 1
     * explicitly.
     */
    private void updateTimerColors() {
        ColorStateList csl;
        if (DialogTheme.getMode() == 0) {
            csl = ContextCompat.getColorStateList(getActivity(), R.color.selector_button_day);
            timerImageView.setImageResource(R.drawable.icontimerwhite);
        } else {
            csl = ContextCompat.getColorStateList(getActivity(), R.color.selector_button_night);
            timerImageView.setImageResource(R.drawable.icontimerdark);
        }
        timerTextView.setTextColor(csl);
    }

}
