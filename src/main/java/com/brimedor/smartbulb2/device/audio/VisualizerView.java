package com.brimedor.smartbulb2.device.audio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Each frame is drawn into an offscreen bitmap that fades on every draw, so earlier frames leave
 * trails.
 */
public class VisualizerView extends View {

  Bitmap buffer;
  Canvas bufferCanvas;
  private Rect clipRect = new Rect();
  private byte[] waveform;
  private byte[] fft;
  private Float beatLevel;
  private Paint waveformPaint;
  private Paint blendPaint;
  private Set<com.brimedor.smartbulb2.device.audio.visualizer.BaseVisualizer> listeners;

  public VisualizerView(Context context) {
    this(context, null, 0);
  }

  public VisualizerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public VisualizerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs);
    waveformPaint = new Paint();
    blendPaint = new Paint();

    initialize();
  }

  private void initialize() {
    waveform = null;
    fft = null;

    waveformPaint.setColor(Color.argb(122, 255, 255, 255));

    blendPaint.setColor(Color.argb(200, 255, 255, 255));
    blendPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));

    // Because this is a set, adding a renderer twice keeps one copy, and iteration order is
    // unspecified.
    listeners = new HashSet<com.brimedor.smartbulb2.device.audio.visualizer.BaseVisualizer>();
  }

  /**
   * Registers a renderer.
   * @param s The visualization rendering to add; null is ignored
   */
  public void addListener(final com.brimedor.smartbulb2.device.audio.visualizer.BaseVisualizer s) {
    if (s != null) {
      this.listeners.add(s);
    }
  }

  /**
   * Removes all renderers.
   */
  public void clearListeners() {
    listeners.clear();
  }

  /**
   * Pass data to the visualizer. Typically this will be obtained from the Android Visualizer.OnDataCaptureListener
   * call back. See {@link android.media.audiofx.Visualizer.OnDataCaptureListener#onWaveFormDataCapture}
   * @param bytes a container for a set of bytes to render
   */
  public void setWaveform(byte[] bytes) {
    this.waveform = bytes;
    this.invalidate();
  }

  public void setBeat(float beat) {
    // Clearing the waveform and FFT makes the next draw show the beat alone.
    this.waveform = null;
    this.fft = null;
    this.beatLevel = beat;
    this.invalidate();
  }

  /**
   * Pass data to the visualizer. Typically this will be obtained from the Android Visualizer.OnDataCaptureListener
   * call back. See {@link android.media.audiofx.Visualizer.OnDataCaptureListener#onFftDataCapture}
   * @param bytes a container for a set of bytes to render
   */
  public void setFft(byte[] bytes) {
    this.fft = bytes;
    this.invalidate();
  }

  /**
   * Render the audio visualization on the canvas
   */
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    clipRect.set(0, 0, getWidth(), getHeight());

    // The buffer takes its size from the first canvas and keeps it, even if the view is resized
    // later.
    if (buffer == null) {
      buffer = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
    }
    if (bufferCanvas == null) {
      bufferCanvas = new Canvas(buffer);
    }
    // The waveform and FFT stay set and are rendered again on every draw until they are replaced
    // or cleared.
    if (waveform != null) {
      WaveformData wfdata = new WaveformData(waveform);
      for (com.brimedor.smartbulb2.device.audio.visualizer.BaseVisualizer r : listeners) {
        r.render(bufferCanvas, wfdata, clipRect);
      }
    }

    if (fft != null) {
      FftData fftdata = new FftData(fft);
      for (com.brimedor.smartbulb2.device.audio.visualizer.BaseVisualizer r : listeners) {
        r.render(bufferCanvas, fftdata, clipRect);
      }
    }

    if(beatLevel!=null) {
      for (com.brimedor.smartbulb2.device.audio.visualizer.BaseVisualizer r : listeners) {
        r.render(bufferCanvas, beatLevel, clipRect);
      }
      // Cleared so that a beat renders on one draw only.
      beatLevel = null;
    }
    // MULTIPLY with white at alpha 200 scales the buffer by 200/255 on each draw, leaving about
    // 0.48 after three.
    bufferCanvas.drawPaint(blendPaint);
    canvas.drawBitmap(buffer, new Matrix(), null);
  }
}
