/*
 * Lets the user pick a color on a ColorPickerView and a brightness on a seek bar, and shows their
 * combination in a preview swatch. The starting color comes from the ModeColor argument. Pressing
 * pick applies the brightness to the color, hands the result to an EditModeFragment if one is
 * found, and goes back.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.ModeColor;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.ui.views.ColorPickerView;
import com.brimedor.smartbulb2.util.ColorUtils;

public class PickColorFragment extends BaseFragment implements ColorPickerView.ColorPickerListener {
    @BindView(R.id.colorPickerView)
    ColorPickerView colorPickerView;
    @BindView(R.id.color)
    protected ImageView currentColorImageView;
    @BindView(R.id.seekbar_brightness)
    protected SeekBar brightnessSeekBar;
    @BindView(R.id.toolbar)
    protected ViewGroup toolbar;
    @BindView(R.id.img_shadow)
    protected ImageView shadowImageView;

    private int color;
    /**
     * onCreate and the seek bar listener only ever store 1 or more here, so the brightness they
     * pass to setBrightness is never 0.
     */
    private int brightness;


    public static PickColorFragment newInstance(ModeColor color) {
        Bundle args = new Bundle();
        args.putSerializable("color", color);

        PickColorFragment fragment = new PickColorFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Object colorObject = getArguments().getSerializable("color");
        // The instanceof test already rejects null; a missing argument, or one of another type,
        // falls back to color 0 at brightness 100.
        boolean hasColor = (colorObject != null) && (colorObject instanceof ModeColor);

        if (hasColor) {
            color = ((ModeColor)colorObject).color;
            // Brightness is derived from the stored color and raised to 1 if it comes out as 0.
            brightness = Math.max(ColorUtils.getBrightness(color), 1);
        }
        else {
            color = 0;
            brightness = 100;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pick_color, container, false);
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        colorPickerView.setColorListener(this);

        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Position 0 is treated as 1, so dragging to the far left still keeps brightness
                // at 1.
                progress = progress == 0 ? 1 : progress;
                brightness = progress;

                updatePreviewColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        // The theme is applied first, then the stored values are pushed into the views.
        // setProgress may fire the seek bar listener, and the explicit updatePreviewColor call
        // below covers the case where it does not.
        applyTheme();
        colorPickerView.setColor(color);
        // Color 0 means there is no starting color, so the seek bar starts at its maximum instead
        // of the 100 set in onCreate.
        if (color == 0)
            brightness = brightnessSeekBar.getMax();
        brightnessSeekBar.setProgress(brightness);
        updatePreviewColor();
    }

    @OnClick
    protected void onPickButtonClicked() {
        // Color and brightness are combined the same way here and in updatePreviewColor, so the
        // picked color matches the preview.
        int newColor = ColorUtils.setBrightness(color, brightness);
        if (findFragment(EditModeFragment.class) != null) {
            findFragment(EditModeFragment.class).setCircleColor(newColor);
        }
        getActivity().onBackPressed();
    }

    @OnClick
    protected void onBackClicked() {
        getActivity().onBackPressed();
    }

    protected void applyTheme() {
        if (DialogTheme.getMode() == 0) {
            getView().setBackgroundResource(R.color.dayBackground);
            toolbar.setBackgroundResource(R.color.dayItemBackground);
            shadowImageView.setBackgroundResource(R.drawable.shadow_white);
        }
        if (DialogTheme.getMode() == 1) {
            getView().setBackgroundResource(R.color.nightBackground);
            toolbar.setBackgroundResource(R.color.nightItemBackground);
            shadowImageView.setBackgroundResource(R.drawable.shadow_dark);
        }
    }

    @Override
    public void onColorChanged(int newColor) {
        color = newColor;

        updatePreviewColor();
    }

    @Override
    public void onPickerClicked() {
        // do nothing
    }

    @Override
    public void onTouchReleased() {
        // do nothing
    }

    private void updatePreviewColor() {
        // The cast below requires the preview's background to be a GradientDrawable; any other
        // drawable makes it fail.
        int finalColor = ColorUtils.setBrightness(color, brightness);

        ((GradientDrawable)currentColorImageView.getBackground()).setColor(finalColor);
    }
}
