/*
 * Owns an Android Visualizer bound to one MediaPlayer's audio session and passes its waveform and
 * FFT captures on to a list of listeners. attach creates and enables the Visualizer, and it is
 * disabled again when playback completes. release empties the list and frees the Visualizer, so a
 * later attach builds a new one.
 */
package com.brimedor.smartbulb2.device.audio;

import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.media.audiofx.Visualizer.OnDataCaptureListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A class that creates and manages the initialization and lifecycle of the
 * Visualizer.
 */
public class VisualizerController {

  public static final String TAG = VisualizerController.class.getName();
  private MediaPlayer player;
  Visualizer visualizer;
  /**
   * The list is read on every capture, so listeners added after attach still receive data.
   */
  private List<Visualizer.OnDataCaptureListener> listeners = new ArrayList<Visualizer.OnDataCaptureListener>();
  
  public VisualizerController(MediaPlayer player) {
    this.player = player;
  }

  /**
   * Creates the visualizer on first use, forwards its captures to the listeners and enables it.
   */
  public void attach() {
    if (this.visualizer == null) {
      this.visualizer = new Visualizer(player.getAudioSessionId());
      // Uses the largest capture size the device allows, getCaptureSizeRange()[1].
      this.visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
      OnDataCaptureListener captureListener = new OnDataCaptureListener() {
        @Override
        public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
          for (OnDataCaptureListener l : listeners) {
            l.onWaveFormDataCapture(visualizer, bytes, samplingRate);
          }
        }

        @Override
        public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
          for (OnDataCaptureListener l : listeners) {
            l.onFftDataCapture(visualizer, bytes, samplingRate);
          }
        }
      };
      // Requests the highest capture rate and both the waveform and the FFT callbacks.
      this.visualizer.setDataCaptureListener(captureListener, Visualizer.getMaxCaptureRate(), true, true);
    }
    enable();
    // Set on every attach, replacing any earlier completion listener on the player.
    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer mediaPlayer) {
        disable();
      }
    });
  }

  /**
   * Clears the listeners, then disables and releases the visualizer.
   */
  public void release() {
    clearListeners();
    disable();
    if (visualizer != null) {
      visualizer.release();
      // Set to null so that attach creates a fresh Visualizer.
      visualizer = null;
    } 
  }

  /**
   * Re-enable the visualizer.
   */
  public void enable() {
    // Checks the current state first, so repeated calls change nothing.
    if (visualizer != null && !visualizer.getEnabled()) {
      visualizer.setEnabled(true);
    }
  }

  /**
   * Disable the visualizer.
   */
  public void disable() {
    if (visualizer != null && visualizer.getEnabled()) {
      visualizer.setEnabled(false);
    }
  }

  public Visualizer getVisualizer() {
    return visualizer;
  }
  
  public void addListener(OnDataCaptureListener l) {
    listeners.add(l);
  }
  
  public void clearListeners() {
    listeners.clear();
  }
}
