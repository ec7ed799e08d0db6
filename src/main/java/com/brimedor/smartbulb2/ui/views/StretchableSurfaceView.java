/*
 * A SurfaceView that, once given a camera preview size, takes the offered width and sets its
 * height to width times the preview's long-to-short side ratio, giving a portrait frame. Without a
 * size it measures like a plain SurfaceView.
 */
package com.brimedor.smartbulb2.ui.views;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class StretchableSurfaceView extends SurfaceView {

    private Camera.Size previewSize;

    public StretchableSurfaceView(Context context) {
        super(context);
    }

    public StretchableSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Under an EXACTLY width spec the full width is used; under AT_MOST the suggested minimum
        // is used if it fits. Height ignores its spec. For example, a 1280×720 preview and width
        // 1080 give height 1920.
        if (this.previewSize != null) {
            int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            float aspect;
            // Dividing the longer side by the shorter keeps the ratio at least 1 whichever way the
            // size is reported.
            if (previewSize.height < previewSize.width) {
                aspect = (float) previewSize.width / previewSize.height;
            } else {
                aspect = (float) previewSize.height / previewSize.width;
            }
            int height = (int) (width * aspect);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Sets the preview size and triggers layout.
     *
     * @param size the preview size.
     */
    public void setPreviewSize(Camera.Size size) {
        this.previewSize = size;
        requestLayout();
    }
}
