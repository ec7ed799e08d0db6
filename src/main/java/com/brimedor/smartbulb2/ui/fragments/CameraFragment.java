/*
 * Turns the camera preview into a bulb colour. Once the base class reports that the main camera is
 * open, this fragment registers as the preview callback. Each frame then samples a square around
 * the centre of the preview into `sampleRgb`, paints the colour button with the result, and sends
 * a colour command unless the lock is on. Clicking either the colour button or the lock image
 * toggles the lock.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.activities.ControlActivity;
import com.brimedor.smartbulb2.ui.views.StretchableSurfaceView;
import com.brimedor.smartbulb2.util.ImageUtils;

import rx.Observable;

/**
 * Receives preview frames as the camera's `PreviewCallback`. The preview surface is provided to
 * the base class through `getPreviewSurface`.
 */
public class CameraFragment extends BaseCameraFragment implements Camera.PreviewCallback {

    @BindView(R.id.btn_color)
    protected ImageButton colorButton;
    @BindView(R.id.img_lock)
    protected ImageView lockImageView;
    @BindView(R.id.surface_view)
    protected StretchableSurfaceView surfaceView;

    /**
     * Red, green and blue values of the current sample. They are reset to zero at the start of
     * each frame and filled in by `ImageUtils.convertYuvPixel`.
     */
    protected int[] sampleRgb = new int[3];
    private int sampleRadius;
    /**
     * When true, frames still recolour the button but no command is sent to the bulbs.
     */
    private boolean locked;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in `onCreate`, so the preview callback is attached each time the base class
        // finishes opening a camera.
        addListener(new BaseCameraFragment.CameraOpenListener() {
            @Override
            public void onOpenStarted() {

            }

            @Override
            public void onOpenFinished(Boolean main) {
                // The callback is set only for the main camera, and only if a camera object is
                // actually available.
                if (main && getCamera() != null) {
                    getCamera().setPreviewCallback(CameraFragment.this);
                }
            }
        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_camera, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        trackEvent("view", "screen", "Camera", "");
    }

    @Override
    public String getScreenName() {
        return "Camera";
    }

    @Override
    public StretchableSurfaceView getPreviewSurface() {
        return surfaceView;
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        // `previewSize` comes from the base class and must already be set when frames arrive,
        // because the sample square is centred on it.
        final int centerX = previewSize.width / 2;
        final int centerY = previewSize.height / 2;

        // With a radius of 10, the loops cover 21 by 21 pixels, from `centerX - 10` to `centerX +
        // 10` and likewise for y.
        sampleRadius = 10;
        sampleRgb[0] = 0;
        sampleRgb[1] = 0;
        sampleRgb[2] = 0;

        // Accumulate the colour of the square around the centre of the preview
        for (int x = 0; x <= 2 * sampleRadius; x++) {
            for (int y = 0; y <= 2 * sampleRadius; y++) {
                // The third argument is a 1-based running count of sampled pixels. At x=0, y=0 it
                // is 21*0+0+1 = 1, and at x=20, y=20 it is 21*20+20+1 = 441, which is exactly 21
                // squared.
                ImageUtils.convertYuvPixel(data, sampleRgb, (2 * sampleRadius + 1) * x + y + 1, centerX - sampleRadius + x, centerY - sampleRadius + y, previewSize.width, previewSize.height);
            }
        }
        final int color = Color.rgb(sampleRgb[0], sampleRgb[1], sampleRgb[2]);

        // The button background must be a `GradientDrawable`, otherwise this cast throws on every
        // frame.
        final GradientDrawable drawable = (GradientDrawable) colorButton.getBackground();

        drawable.setColor(color);

        if (!locked) {
            sendCommand(createColorImage(color));
        }
    }

    @OnClick
    protected void onLockClicked() {
        if (locked) {
            trackEvent("click", "button", "UnFix color button");
            locked = false;
            lockImageView.setImageResource(R.drawable.lock_open);
        } else {
            trackEvent("click", "button", "Fix color button");

            locked = true;
            lockImageView.setImageResource(R.drawable.lock);
        }

    }

    /**
     * If the fragment is hosted by a `ControlActivity`, the command is built for that activity's
     * bulbs. Otherwise it uses the overload that takes no bulb list.
     */
    private Observable<byte[]> createColorImage(final int color) {
        final FragmentActivity activity = getActivity();
        if (activity instanceof ControlActivity) {
            return ColorCommands.createColorCommand(color, ((ControlActivity) activity).getBulbs());
        }

        return ColorCommands.createColorCommand(color);
    }
}
