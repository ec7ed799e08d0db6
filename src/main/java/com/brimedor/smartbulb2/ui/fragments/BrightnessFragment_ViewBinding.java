/*
 * Wires BrightnessFragment to its inflated layout. The constructor fills five view fields by id
 * and makes the timer container call onTimerClick through a debounced listener. unbind undoes all
 * of this exactly once, and a second call throws.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.views.ColorPickerView;

public class BrightnessFragment_ViewBinding implements Unbinder {
    private BrightnessFragment target;

    private View timerView;

    public BrightnessFragment_ViewBinding(final BrightnessFragment target, View source) {
        this.target = target;

        View view;
        target.currentWarmImageView = Utils.findRequiredViewAsType(source, R.id.img_warm, "field 'currentWarmImageView'", ImageView.class);
        target.brightnessSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_brightness, "field 'brightnessSeekBar'", SeekBar.class);
        target.brightnessPickerView = Utils.findRequiredViewAsType(source, R.id.brightnessPickerView, "field 'brightnessPickerView'", ColorPickerView.class);
        target.timerTextView = Utils.findRequiredViewAsType(source, R.id.txt_timer_mode, "field 'timerTextView'", TextView.class);
        target.timerImageView = Utils.findRequiredViewAsType(source, R.id.img_timer, "field 'timerImageView'", ImageView.class);
        // The click is attached to container_timer, the whole row, so tapping either the icon or
        // the label opens the timers screen.
        view = Utils.findRequiredView(source, R.id.container_timer, "method 'onTimerClick'");
        timerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onTimerClick();
            }
        });
    }

    @Override
    public void unbind() {
        BrightnessFragment target = this.target;
        // Clearing target before releasing the views makes any later unbind call fail instead of
        // touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.currentWarmImageView = null;
        target.brightnessSeekBar = null;
        target.brightnessPickerView = null;
        target.timerTextView = null;
        target.timerImageView = null;

        // Detaching the listener drops its reference to the fragment, which the anonymous class
        // captured as target.
        timerView.setOnClickListener(null);
        timerView = null;
    }
}
