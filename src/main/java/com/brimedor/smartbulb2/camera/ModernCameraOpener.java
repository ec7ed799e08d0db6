/*
 * Opener that CameraProvider picks from API 9 on; it passes the index straight to
 * Camera.open(int).
 */
package com.brimedor.smartbulb2.camera;

import android.annotation.TargetApi;
import android.hardware.Camera;

@TargetApi(9)
public class ModernCameraOpener implements CameraProvider.CameraOpener {

    @Override
    public Camera open(int camera) {
        return Camera.open(camera);
    }
}
