/*
 * Stand-in for CameraX, which is not served here: a small replacement on Android's camera2 API,
 * with only what this app calls.
 */
package androidx.camera.extensions;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;

/** HDR comes from the device maker's vendor library, which this device does not have. */
public class HdrImageCaptureExtender {

    private static final String VENDOR_LIBRARY = "androidx.camera.extensions.impl.HdrImageCaptureExtenderImpl";

    /**
     * The builder is ignored here, whereas CameraX's extender keeps it and applies HDR settings to
     * the capture.
     */
    public static HdrImageCaptureExtender create(ImageCapture.Builder builder) {
        return new HdrImageCaptureExtender();
    }

    public boolean isExtensionAvailable(CameraSelector cameraSelector) {
        try {
            Class.forName(VENDOR_LIBRARY);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public void enableExtension(CameraSelector cameraSelector) {
        if (!isExtensionAvailable(cameraSelector)) {
            throw new IllegalArgumentException("HDR is not available on this device");
        }
    }
}
