/*
 * Draws vertical bars, each a single line from y = rect.height() upward, coloured by cycling
 * through a fixed palette. drawFft turns every step-th value pair of the FFT into a log-magnitude
 * bar height. drawNoise draws random heights kept in heights between frames, and drawWaveform
 * draws nothing. drawFft writes into fftPoints, which BaseVisualizer.render sizes, so it must be
 * reached through render.
 */
package com.brimedor.smartbulb2.device.audio.visualizer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.brimedor.smartbulb2.device.audio.FftData;
import com.brimedor.smartbulb2.device.audio.WaveformData;

import java.util.Random;

public class LineVisualizer extends BaseVisualizer {

    private int step;
    private Paint paint;
    int count;
    int[] heights;
    private int frameCount;
    final int[] palette = new int[]{
            Color.rgb(10, 238, 245),
            Color.rgb(10, 68, 245),
            Color.rgb(24, 10, 177),
            Color.rgb(67, 10, 171),
            Color.rgb(238, 10, 10),
            Color.rgb(242, 10, 10),
            Color.rgb(199, 16, 10),
            Color.rgb(152, 198, 10),
            Color.rgb(67, 199, 23),
            Color.rgb(50, 207, 10),
            Color.rgb(10, 212, 72)
    };

    private Random random = new Random();
    public static final String TAG = LineVisualizer.class.getName();

    public LineVisualizer(int step) {
        Paint paint = new Paint();
        paint.setStrokeWidth(12f);
        paint.setAntiAlias(false);

        this.step = step;
        // step must be non-zero or this division throws; e.g. step 8 gives 128 bars, and heights
        // keeps one height per bar from frame to frame.
        this.count = 1024 / this.step;
        this.heights = new int[this.count];
        this.paint = paint;
    }

    @Override
    public void drawWaveform(Canvas canvas, WaveformData data, Rect rect) {
    }

    @Override
    public void drawFft(Canvas canvas, FftData data, Rect rect) {
        int counter = 0;
        for (int i = 0; i < data.data.length / this.step; i++) {
            if (counter > palette.length) counter = 0;

            // Treats the values at step*i and step*i+1 as real and imaginary parts and takes
            // 50·log10(re²+im²), truncated to int; e.g. re 3 and im 4 give 50·log10(25) ≈ 69.9, so
            // 69.
            int dbValue = (int) (50 * Math.log10(data.data[this.step * i] * data.data[this.step * i]
                    + data.data[this.step * i + 1] * data.data[this.step * i + 1]));

            // Bars are 4*step pixels apart; the top is raised by dbValue*2-10, so 69 gives a bar
            // 128 pixels tall.
            fftPoints[i * 4] = i * 4 * this.step;
            fftPoints[i * 4 + 2] = i * 4 * this.step;
            fftPoints[i * 4 + 1] = rect.height();
            fftPoints[i * 4 + 3] = rect.height() - (dbValue * 2 - 10);
            // The pre-increment means the first bar takes palette[1]; the modulo keeps the index
            // inside the palette.
            paint.setColor(palette[++counter%palette.length]);
            canvas.drawLine(fftPoints[i*4], fftPoints[i*4+1], fftPoints[i*4+2], fftPoints[i*4+3], paint);
        }
    }

    @Override
    public void drawNoise(Canvas canvas, float level, Rect rect) {
        // random bar heights are refreshed only on every other frame
        frameCount++;
        boolean render = true;
        // frameCount runs 1 (refresh), 2 (reset to 0, keep), 1 again, so the refresh frames
        // alternate.
        if (frameCount % 2 == 0) {
            render = false;
            frameCount = 0;
        }
        int counter = 0;
        for (int i = 0; i < 1024 / this.step; i++) {
            if (counter > palette.length) counter = 0;
            paint.setColor(palette[++counter%palette.length]);
            float beginX = i * 4 * this.step;
            float endX = i * 4 * this.step;
            float beginY = rect.height();
            // nextInt(rect.height()) gives 0 to height-1 and throws for a zero-height rect; on
            // skipped frames the stored heights are redrawn unchanged.
            if (render) heights[i] = random.nextInt(rect.height());
            float endY = rect.height() - heights[i];
            canvas.drawLine(beginX, beginY, endX, endY, paint);
        }
    }
}
