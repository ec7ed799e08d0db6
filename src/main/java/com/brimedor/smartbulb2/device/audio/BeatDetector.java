/*
 * Splits each Visualizer FFT capture into bass (below 300 Hz), mid (below 2500 Hz) and treble
 * (below 10000 Hz) band averages, and fires a beat when a band exceeds its mean from the previous
 * window. Band values add into sums over a window longer than 100 ms, and then become the
 * averages. fireBeat drops weak beats and scales the rest for the listener.
 */
package com.brimedor.smartbulb2.device.audio;

import android.media.audiofx.Visualizer;
import android.util.Log;

public class BeatDetector {
  public static final String TAG = BeatDetector.class.getName();

  private double averages[] = new double[3];
  private double sums[] = new double[3];
  private int count;
  private long lastTime;
  private BeatListener listener;
  private Visualizer visualizer;

  public BeatDetector(Visualizer visualizer) {
    this.visualizer = visualizer;
  }

  public void detectBeats(byte[] bytes) {
    if (visualizer != null) {
      int sum = 0;
      // bytes[0] is the real DC value, so its absolute value is its magnitude.
      sum += Math.abs(bytes[0]);

      int i = 2;
      int fft;
      double frequency;
      
      try {
        fft = visualizer.getCaptureSize() / 2;
      } catch(IllegalStateException e){
        return;
      }
      
      double nyquist = fft;
      // getSamplingRate is in milliHertz, so 44100000 becomes 22050 Hz, which is half the rate.
      int sampleRate = visualizer.getSamplingRate() / 2000;
      
      // With capture size 1024, fft is 512, so bin i / 2 = 1 sits near 43 Hz. The bass loop then
      // stops at i = 14, about 301 Hz.
      frequency = i / 2 * sampleRate / nyquist;

      while (frequency < 300) {
        sum += Math.sqrt(bytes[i] * bytes[i] + bytes[i + 1] * bytes[i + 1]);
        i += 2;
        frequency = i / 2 * sampleRate / nyquist;
      }
      double bassAverage = sum / (i * 1.0 / 2);
      sums[0] += bassAverage;
      // The averages stay 0 until the first window closes, so no beat fires before then.
      if (bassAverage > averages[0] && averages[0] > 0) {
        fireBeat(bassAverage);
      }

      // Each band continues from the last bin of the previous one
      sum = 0;

      while (frequency < 2500) {
        sum += Math.sqrt(bytes[i] * bytes[i] + bytes[i + 1] * bytes[i + 1]);
        i += 2;
        frequency = i / 2 * sampleRate / nyquist;
      }

      double midAverage = sum / (i * 1.0 / 2);
      sums[1] += midAverage;
      if (midAverage > averages[1] && averages[1] > 0) {
        fireBeat(midAverage);
      }

      sum = 0;
      sum += Math.abs(bytes[1]);
      while (frequency < 10000) {
        if (i >= bytes.length) {
          break;
        }
        sum += Math.sqrt(bytes[i] * bytes[i] + bytes[i + 1] * bytes[i + 1]);
        i += 2;
        frequency = i / 2 * sampleRate / nyquist;
      }

      double trebleAverage = sum / (i * 1.0 / 2);
      sums[2] += trebleAverage;
      if (trebleAverage > averages[2] && averages[2] > 0) {
        fireBeat(trebleAverage);
      }

      count++;

      // lastTime starts at 0, so the first call already closes a window and seeds the averages
      // from that one frame.
      if (System.currentTimeMillis() - lastTime > 100) {
        averages[0] = sums[0] / count;
        averages[1] = sums[1] / count;
        averages[2] = sums[2] / count;
        count = 0;
        sums[0] = 0;
        sums[1] = 0;
        sums[2] = 0;
        lastTime = System.currentTimeMillis();
      }
    }
  }

  public void fireBeat(double amount) {
    Log.d(TAG, "Firing beat");
    // Amounts below 50 are dropped. An amount of 250 becomes (250 - 50) / 400 = 0.5.
    if (amount < 50) {
      return;
    }
    if(listener!=null) {
      listener.onBeat((float)((amount-50)/400f));
    }
  }

  public void setVisualizer(Visualizer visualizer) {
    this.visualizer = visualizer;
  }

  public void setBeatListener(BeatListener listener) {
    this.listener = listener;
  }
}
