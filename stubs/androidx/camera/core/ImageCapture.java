/*
 * Stand-in for CameraX, which is not served here: a small replacement on Android's camera2 API,
 * with only what this app calls.
 */
package androidx.camera.core;

public class ImageCapture {

    /**
     * No build() here, unlike CameraX's builder.
     */
    public static class Builder {
    }
}
