/*
 * Opener that CameraProvider picks below Gingerbread; it returns the result of the no-argument
 * Camera.open(), passing no index.
 */
package com.brimedor.smartbulb2.camera;

import android.content.Context;
import android.hardware.Camera;

public class LegacyCameraOpener implements CameraProvider.CameraOpener {

    private final Context context;

    public LegacyCameraOpener(Context context) {
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    @Override
    public Camera open(int cam) {
        return Camera.open();
    }
}
