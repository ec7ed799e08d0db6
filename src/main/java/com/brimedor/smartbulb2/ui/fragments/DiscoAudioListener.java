/*
 * BeatListener bound to a DiscoFragment. It forwards every beat value, unchanged as a float, to
 * the fragment's onLevel.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.device.audio.BeatListener;

final class DiscoAudioListener implements BeatListener {
    private final DiscoFragment fragment;

    private DiscoAudioListener(DiscoFragment fragment) {
        this.fragment = fragment;
    }

    public static BeatListener create(DiscoFragment fragment) {
        return new DiscoAudioListener(fragment);
    }

    @Override
    public void onBeat(float value) {
        fragment.onLevel(value);
    }
}
