/*
 * Stand-in for the CircularSlider view (not served here): a ring with a thumb that the user drags
 * around it. The position runs from 0 to 1 clockwise from the top; each move tells the listener.
 */
package me.angrybyte.circularslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CircularSlider extends View {

    public interface OnSliderMovedListener {
        void onSliderMoved(double pos);
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSliderMovedListener listener;
    private double position;

    public CircularSlider(Context context) {
        this(context, null);
    }

    /**
     * Reads no layout attributes, so the ring and thumb keep the fixed sizes and colours set here,
     * unlike the library's view, which takes them from its XML attributes.
     */
    public CircularSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8);
        ringPaint.setColor(Color.GRAY);
        thumbPaint.setColor(Color.rgb(255, 193, 7));
        setMinimumWidth(200);
        setMinimumHeight(200);
    }

    public void setOnSliderMovedListener(OnSliderMovedListener listener) {
        this.listener = listener;
    }

    public void setPosition(double position) {
        this.position = position;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f - 20;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius(), ringPaint);
        double angle = position * 2 * Math.PI;
        canvas.drawCircle(cx + (float) (radius() * Math.sin(angle)),
                cy - (float) (radius() * Math.cos(angle)), 16, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            double angle = Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY());
            position = (angle < 0 ? angle + 2 * Math.PI : angle) / (2 * Math.PI);
            invalidate();
            if (listener != null) {
                listener.onSliderMoved(position);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
