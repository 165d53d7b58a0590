/*
 * Stand-in for CameraX, which is not served here: a small replacement on Android's camera2 API,
 * with only what this app calls.
 */
package androidx.camera.core;

import android.hardware.camera2.CameraDevice;

/** Hands the bound camera on to its surface provider, which shows the stream. */
public class Preview extends UseCase {

    /**
     * CameraX's SurfaceProvider receives a SurfaceRequest to fill, not the camera device.
     */
    public interface SurfaceProvider {
        /** The camera to stream from, or null once it is closed. */
        void onCameraChanged(CameraDevice camera);
    }

    private SurfaceProvider surfaceProvider;
    private CameraDevice camera;

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        if (camera != null) {
            surfaceProvider.onCameraChanged(camera);
        }
    }

    @Override
    public void onCameraChanged(CameraDevice camera) {
        this.camera = camera;
        if (surfaceProvider != null) {
            surfaceProvider.onCameraChanged(camera);
        }
    }

    public static class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
