/*
 * Stand-in for CameraX, which is not served here: a small replacement on Android's camera2 API,
 * with only what this app calls.
 */
package androidx.camera.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

import java.util.Collections;

/** Shows the camera's stream in a TextureView while a camera is open, and nothing otherwise. */
public class PreviewView extends FrameLayout {

    /** Only COMPATIBLE, a TextureView, is drawn by this replacement. */
    public enum ImplementationMode { COMPATIBLE }

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The mode is ignored and a TextureView is always used, whereas CameraX uses a SurfaceView for
     * PERFORMANCE, its default.
     */
    public void setImplementationMode(ImplementationMode implementationMode) {
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return this::show;
    }

    private void show(final CameraDevice camera) {
        removeAllViews();
        if (camera == null) {
            return;
        }
        TextureView textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                stream(camera, new Surface(texture));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private static void stream(final CameraDevice camera, final Surface surface) {
        try {
            camera.createCaptureSession(Collections.singletonList(surface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    try {
                        CaptureRequest.Builder request = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                        request.addTarget(surface);
                        session.setRepeatingRequest(request.build(), null, null);
                    } catch (CameraAccessException | IllegalStateException e) {
                        Log.w("PreviewView", "Preview stopped", e);
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    Log.w("PreviewView", "Preview session could not be configured");
                }
            }, null);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.w("PreviewView", "Preview could not start", e);
        }
    }
}
