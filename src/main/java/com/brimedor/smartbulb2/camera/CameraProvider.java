/*
 * Picks a camera opener once, at construction, from the running Android version, and forwards
 * every open call to it. From Gingerbread on, the camera index reaches Camera.open(int); below
 * that, a context-holding legacy opener is used.
 */
package com.brimedor.smartbulb2.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;

@SuppressWarnings("deprecation")
public class CameraProvider {

    private final CameraOpener opener;

    public CameraProvider(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            opener = new ModernCameraOpener();
        } else {
            opener = new LegacyCameraOpener(context);
        }
    }

    public static final String TAG = CameraProvider.class.getName();

    public Camera open(int cam) {
        return opener.open(cam);
    }

    public interface CameraOpener {
        Camera open(int cam);
    }
}
