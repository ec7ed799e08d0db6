/*
 * Watches microphone loudness through a MediaRecorder that writes to /dev/null, and turns sudden
 * rises into beats. initExecutor must run before start2. start2 prepares the recorder and starts a
 * single-thread loop that sleeps and then calls pollAmplitude. Beats reach the BeatListener on the
 * main thread through a Handler. The volatile recording flag, cleared by stop, ends that loop.
 */
package com.brimedor.smartbulb2.device.audio;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brimedor.smartbulb2.EventLogger;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class SoundLevelMonitor {

  public static final String TAG = SoundLevelMonitor.class.getName();
  private MediaRecorder recorder;
  private int lastLevel;
  private int threshold = 2000;
  private int sensitivity = 100;
  BeatListener listener;
  volatile boolean recording;
  private Handler handler;
  int sleepMillis = 100;

  private Executor executor;

  public SoundLevelMonitor(BeatListener listener) {
    this.listener = listener;
    handler = new Handler(Looper.getMainLooper());
  }

  public void pollAmplitude() {
    if (recording) {
      // getMaxAmplitude reports the peak since the previous call. The integer division comes
      // first, so 12345 at sensitivity 100 gives 123 * 100 = 12300.
      int level = readAmplitude() / 100 * sensitivity;

      // Only a rise of more than threshold over the previous poll counts as a beat, and lastLevel
      // is updated either way.
      if (level - lastLevel > threshold) {
        sleepMillis = 100;
        // The level is scaled against 32768, so a peak of 32767 at sensitivity 100 gives 32700 /
        // 32768, about 0.998.
        final float intensity = (float) level / 32768f;
        handler.post(new Runnable() {
          @Override
          public void run() {
            listener.onBeat(intensity);
          }
        });
      }
      lastLevel = level;
    }
  }

  public int readAmplitude() {
    int a = 0;
    if (recorder != null && recording) {
      try {
        a = recorder.getMaxAmplitude();
      } catch (Exception ignore) {
      }
    }
    return a;
  }

  public int getSensitivity() {
    return sensitivity;
  }

  public void setSensitivity(int sensitivity) {
    this.sensitivity = sensitivity;
  }

  public void initExecutor() {
    executor = Executors.newSingleThreadExecutor();
  }

  public void start2() {
    // Any earlier recorder is stopped and released first, so only one exists at a time.
    release();
    recorder = new MediaRecorder();
    // Microphone input, 3gpp output with the narrow-band AMR encoder; the
    // recording itself is discarded, only its amplitude is read
    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
    recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
    recorder.setOutputFile("/dev/null");
    try {
      recorder.prepare();
    } catch (IOException e) {
      Log.e(TAG, "prepare() failed");
      return;
    }
    try {
      recorder.start();
    } catch (IllegalStateException ise) {
      Log.e(TAG, "start() failed with exception: " + ise.toString());
      return;
    }

    recording = true;

    executor.execute(new Runnable() {
      @Override
      public void run() {
        while (recording) {
          try {
            TimeUnit.MILLISECONDS.sleep(sleepMillis);
            // The first wait is 100 ms. Later waits are 50 ms unless a beat sets 100 again.
            sleepMillis = 50;
          } catch (InterruptedException e) {
            e.printStackTrace();
            break;
          }
          pollAmplitude();
        }
      }
    });
  }

  public void stop() {
    // The flag is cleared before the recorder stops, so the poll loop exits and readAmplitude
    // returns 0 after this.
    recording = false;
    if (recorder != null) {
      try {
        recorder.stop();
      } catch (RuntimeException e) {
        EventLogger.logError(TAG,e);
      }
    }
  }

  public void release() {
    if (recorder != null) {
      stop();
      recorder.release();
      recorder = null;
    }
  }

}
