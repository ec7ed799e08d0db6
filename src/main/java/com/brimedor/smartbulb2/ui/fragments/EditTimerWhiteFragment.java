/*
 * Lets the user pick a white brightness from 0 to 255 for a timer on a circular slider. The slider
 * position runs the other way, from 0 at full brightness to 1 at none. A value stored by
 * setBrightness before the view is created is shown in onViewCreated. onSliderMoved and the
 * maximum and minimum buttons update the field and turn a back image by position times 360
 * degrees. getBrightness returns the field for the caller to save.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimedor.smartbulb2.R;

import me.angrybyte.circularslider.CircularSlider;

public class EditTimerWhiteFragment extends BaseFragment {
    int brightness;
    @BindView(R.id.slider) protected CircularSlider circularSlider;
    @BindView(R.id.img_pofig) protected ImageView backImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_timer_warm, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A brightness of 0 skips this block, leaving the slider and image in their layout state.
        // A brightness of 255 gives level 0 and position 0.
        if (brightness > 0) {
            rotateBackImage((int) ((1f - (brightness / 255f)) * 100f));
            circularSlider.setPosition(1.0 - (brightness / 255.0));
        }

        // The slider position runs opposite to the brightness
        circularSlider.setOnSliderMovedListener(EditTimerWhiteSliderListener.create(this));
    }

    /**
     * For example, position 0.5 gives level 50, a 180-degree turn, and brightness (int) 127.5 =
     * 127.
     */
    void onSliderMoved(double position) {
        rotateBackImage((int) (100.0 * position));
        brightness = (int) ((1.0 - position) * 255.0);
    }

    @Override
    public String getScreenName() {
        return "Edit Timer";
    }

    @OnClick
    protected void onSetMaximumClick() {
        trackEvent("click", "button", "Maximum White Buttons");
        // Stops just short of the end. Brightness becomes (int) 252.45 = 252 and the position
        // about 0.01, so the image turns by a few degrees.
        final double factor = 0.99;
        brightness = (int) (255 * factor);
        double position = 1 - factor;
        circularSlider.setPosition(position);
        circularSlider.invalidate();
        rotateBackImage((int) (position * 100.0));
    }

    @OnClick
    protected void onSetMinimumClick() {
        trackEvent("click", "button", "Minimum White Buttons");
        final double factor = 0.01;
        // Mirror of the maximum. Brightness becomes (int) 2.55 = 2 and the position about 0.99,
        // close to a full turn.
        brightness = (int) (255 * factor);
        double position = 1 - factor;
        circularSlider.setPosition(position);
        circularSlider.invalidate();
        rotateBackImage((int) (position * 100.0));
    }

    protected void rotateBackImage(int level) {
        // level is a percent of a full turn, so 0–100 maps to 0–360 degrees. The zero-length
        // animation applies the angle at once.
        backImageView.animate().rotation((float) (level * 3.6f)).setDuration(0).start();
    }

    public int getBrightness() {
        return brightness;
    }

    /**
     * The Integer argument is unboxed, so null throws. No view is updated here, so the slider
     * shows the value only if this is called before onViewCreated.
     */
    public void setBrightness(Integer brightness) {
        this.brightness = brightness;
    }
}
