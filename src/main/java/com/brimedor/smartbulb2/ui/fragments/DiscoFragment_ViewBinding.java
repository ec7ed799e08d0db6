/*
 * Connects a DiscoFragment's two visualizer fields and its seekbar field to views in an inflated
 * layout, and disconnects them again. The constructor does every lookup at once. unbind nulls
 * those fields and accepts only one call.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.device.audio.VisualizerView;

/**
 * Each lookup is required. If the layout lacks any of these ids, binding throws instead of leaving
 * a field null.
 */
public class DiscoFragment_ViewBinding implements Unbinder {
    private DiscoFragment target;

    public DiscoFragment_ViewBinding(DiscoFragment target, View source) {
        this.target = target;

        // A view with this id that is not a VisualizerView makes the lookup throw.
        target.visualizerView1 = Utils.findRequiredViewAsType(source, R.id.visualizer1, "field 'visualizerView1'", VisualizerView.class);
        target.visualizerView2 = Utils.findRequiredViewAsType(source, R.id.visualizer2, "field 'visualizerView2'", VisualizerView.class);
        target.volumeSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_volume, "field 'volumeSeekBar'", SeekBar.class);
    }

    @Override
    public void unbind() {
        DiscoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields marks this binder as spent, so any repeated unbind
        // fails the check above.
        this.target = null;
        target.visualizerView1 = null;
        target.visualizerView2 = null;
        target.volumeSeekBar = null;
    }
}
