/*
 * Stand-in for CameraX, which is not served here: a small replacement on Android's camera2 API,
 * with only what this app calls.
 */
package androidx.camera.core;

import android.hardware.camera2.CameraDevice;

/** What is bound to a camera: it hears of the camera once it is open, and null once it is closed. */
public abstract class UseCase {

    /**
     * CameraX's UseCase has no such public hook.
     */
    public void onCameraChanged(CameraDevice camera) {
    }
}
