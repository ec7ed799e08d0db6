/*
 * Sets white brightness for the bulbs using a circular slider and minimum and maximum buttons.
 * Slider moves and button clicks each compute a brightness byte for buildBrightnessRequest, and
 * turn the background image to match the slider position. buildBrightnessRequest uses the hosting
 * ControlActivity's bulbs, or calls setWhiteLevelForAll when the host is any other activity.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.activities.ControlActivity;

import me.angrybyte.circularslider.CircularSlider;

import rx.Observable;

public class WhiteFragment extends BaseBulbFragment {
    public static final String TAG13 = WhiteFragment.class.getName();

    @BindView(R.id.slider) protected CircularSlider circularSlider;
    @BindView(R.id.color_image) protected ImageView colorImageView;
    @BindView(R.id.img_pofig) protected ImageView backImageView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_white, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // The listener is attached after binding, because circularSlider is null until
        // ButterKnife.bind runs.
        circularSlider.setOnSliderMovedListener(SliderListenerFactory.create(this));
    }

    @Override
    public void onStart() {
        super.onStart();

        sendAnalyticsEvent("view", "screen", "White", "");
    }

    void onSliderChanged(double position) {
    // For example, position 0.25 turns the image by 25 × 3.6 = 90 degrees. The brightness is (1 −
    // 0.25) × 255 = 191.25, which truncates to 191.
    rotateBackImage((int) (100.0 * position));
    trackAction("click", "button", "Change White");
    // the slider runs opposite to the white level
    buildBrightnessRequest((byte) (int) ((1.0 - position) * 255.0));
    }

    @Override
    public String getScreenName() {
        return "White";
    }

    @OnClick(R.id.set_maximum_buton)
    protected void onSetMaximumClick() {
        trackAction("click", "button", "Maximum Button");
        // 0.99 × 255 = 252.45, which truncates to 252. The slider is set to the inverse (about
        // 0.01) to match the reversed slider direction.
        double percent = 0.99;
        double invert = 1 - percent;
        buildBrightnessRequest((byte) (percent * 255));
        circularSlider.setPosition(invert);
        // invalidate forces the slider to redraw at the new position.
        circularSlider.invalidate();

        rotateBackImage((int) (invert * 100.0));
    }

    @OnClick(R.id.set_minimum_button)
    protected void onSetMinimumClick() {
        trackAction("click", "button", "Minimum Button");
        // 0.01 × 255 = 2.55, which truncates to a brightness of 2, while the slider moves to about
        // 0.99.
        double percent = 0.01;
        double invert = 1 - percent;
        buildBrightnessRequest((byte) (percent * 255));
        circularSlider.setPosition(invert);
        circularSlider.invalidate();

        rotateBackImage((int) (invert * 100.0));
    }

    protected void rotateBackImage(int position) {
        // At 3.6 degrees per unit, 100 is a full turn. A zero duration applies the rotation at
        // once.
        backImageView.animate().rotation(3.6f * position).setDuration(0).start();
    }

    /**
     * Builds a white brightness request, for the hosting ControlActivity's bulbs if there is one.
     *
     * @param brightness brightness to set
     */
    private Observable<byte[]> buildBrightnessRequest(byte brightness) {
        final FragmentActivity actv = getActivity();
        // Bulbs come from the host when it is a ControlActivity; otherwise the all-bulbs variant
        // is used.
        if (actv instanceof ControlActivity) {
            return ColorCommands.setWhiteLevel(brightness, ((ControlActivity) actv).getBulbs());
        }

        return ColorCommands.setWhiteLevelForAll(brightness);
    }
}
