/*
 * Stand-in for CameraX, which is not served here: a small replacement on Android's camera2 API,
 * with only what this app calls.
 */
package androidx.camera.core;

import android.hardware.camera2.CameraCharacteristics;

public class CameraSelector {

    public static final int LENS_FACING_FRONT = CameraCharacteristics.LENS_FACING_FRONT;

    private final Integer lensFacing;

    private CameraSelector(Integer lensFacing) {
        this.lensFacing = lensFacing;
    }

    /** Whether a camera with these characteristics matches; any camera does when no lens is required. */
    public boolean matches(CameraCharacteristics characteristics) {
        return lensFacing == null || lensFacing.equals(characteristics.get(CameraCharacteristics.LENS_FACING));
    }

    /**
     * Only lens facing is checked here; CameraX's builder also accepts camera filters, which this
     * stub lacks.
     */
    public static class Builder {
        private Integer lensFacing;

        public Builder requireLensFacing(int lensFacing) {
            this.lensFacing = lensFacing;
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector(lensFacing);
        }
    }
}
