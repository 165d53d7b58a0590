/*
 * Stand-in for CameraX, which is not served here: a small replacement on Android's camera2 API,
 * with only what this app calls.
 */
package androidx.camera.core;

/** Bound beside the preview; nothing here analyses frames. */
public class ImageAnalysis extends UseCase {

    /**
     * Takes no settings, unlike CameraX's builder.
     */
    public static class Builder {
        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
