/*
 * Abstract base for visualizers. Each public render overload forwards to one abstract draw method,
 * after making sure the matching scratch buffer (waveformPoints or fftPoints) holds four floats
 * per input sample. That is room for one line's x0, y0, x1, y1 per sample, so subclasses can fill
 * it each frame without allocating.
 */
package com.brimedor.smartbulb2.device.audio.visualizer;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.brimedor.smartbulb2.device.audio.FftData;
import com.brimedor.smartbulb2.device.audio.WaveformData;

public abstract class BaseVisualizer {

    protected float[] waveformPoints;
    protected float[] fftPoints;

    public final void render(Canvas canvas, WaveformData data, Rect rect) {
        // The buffer is only replaced when it is too small, so a longer frame grows it and shorter
        // frames reuse it; e.g. 512 samples need 2048 floats.
        if (waveformPoints == null || waveformPoints.length < data.data.length * 4) {
            waveformPoints = new float[data.data.length * 4];
        }
        drawWaveform(canvas, data, rect);
    }

    public final void render(Canvas canvas, float level, Rect rect) {
        drawNoise(canvas, level, rect);
    }

    public final void render(Canvas canvas, FftData data, Rect rect) {
        if (fftPoints == null || fftPoints.length < data.data.length * 4) {
            fftPoints = new float[data.data.length * 4];
        }
        drawFft(canvas, data, rect);
    }

    public abstract void drawWaveform(Canvas canvas, WaveformData data, Rect rect);
    public abstract void drawNoise(Canvas canvas, float level, Rect rect);
    public abstract void drawFft(Canvas canvas, FftData data, Rect rect);
}
