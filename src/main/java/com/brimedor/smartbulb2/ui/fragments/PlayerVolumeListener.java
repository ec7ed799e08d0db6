/*
 * Adapts the audio BeatListener to a PlayerFragment: each detected beat's volume is passed
 * unchanged to the fragment's onBeat, which decides how to react.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.device.audio.BeatListener;

final class PlayerVolumeListener implements BeatListener {

    private final PlayerFragment fragment;

    private PlayerVolumeListener(final PlayerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static BeatListener create(final PlayerFragment fragment) {
        return new PlayerVolumeListener(fragment);
    }

    @Override
    public void onBeat(final float volume) {
        fragment.onBeat(volume);
    }

}
