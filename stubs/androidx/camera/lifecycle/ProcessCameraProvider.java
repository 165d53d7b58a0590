/*
 * Stand-in for CameraX, which is not served here: a small replacement on Android's camera2 API,
 * with only what this app calls.
 */
package androidx.camera.lifecycle;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the selected camera while the owner's lifecycle is at least STARTED, hands it to the bound
 * use cases, and closes it when the lifecycle drops below STARTED or everything is unbound.
 */
public class ProcessCameraProvider {

    private final CameraManager cameraManager;
    private final List<Binding> bindings = new ArrayList<>();

    private ProcessCameraProvider(Context context) {
        cameraManager = context.getSystemService(CameraManager.class);
    }

    /**
     * Each call makes a new provider inside an already completed future; CameraX's getInstance
     * gives one process-wide provider and may complete later.
     */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(new ProcessCameraProvider(context));
    }

    /** Throws IllegalArgumentException when no camera matches the selector. */
    public void bindToLifecycle(LifecycleOwner owner, CameraSelector cameraSelector, UseCase... useCases) {
        String cameraId = null;
        try {
            for (String id : cameraManager.getCameraIdList()) {
                if (cameraSelector.matches(cameraManager.getCameraCharacteristics(id))) {
                    cameraId = id;
                    break;
                }
            }
        } catch (CameraAccessException e) {
            throw new IllegalArgumentException("Cameras can't be listed", e);
        }
        if (cameraId == null) {
            throw new IllegalArgumentException("No available camera can be found");
        }
        // Binding returns nothing here, while CameraX's bindToLifecycle returns the bound Camera.
        Binding binding = new Binding(owner, cameraId, useCases);
        bindings.add(binding);
        owner.getLifecycle().addObserver(binding);
    }

    public void unbindAll() {
        for (Binding binding : bindings) {
            binding.owner.getLifecycle().removeObserver(binding);
            binding.setOpen(false);
        }
        bindings.clear();
    }

    private class Binding extends CameraDevice.StateCallback implements LifecycleEventObserver {
        final LifecycleOwner owner;
        private final String cameraId;
        private final UseCase[] useCases;
        private boolean open;
        private CameraDevice camera;

        Binding(LifecycleOwner owner, String cameraId, UseCase[] useCases) {
            this.owner = owner;
            this.cameraId = cameraId;
            this.useCases = useCases;
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            setOpen(source.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
        }

        void setOpen(boolean wanted) {
            if (wanted == open) {
                return;
            }
            open = wanted;
            if (wanted) {
                try {
                    cameraManager.openCamera(cameraId, this, new Handler(Looper.getMainLooper()));
                } catch (CameraAccessException | SecurityException e) {
                    open = false;
                    Log.w("ProcessCameraProvider", "Camera " + cameraId + " could not be opened", e);
                }
            } else if (camera != null) {
                hand(null);
                camera.close();
                camera = null;
            }
        }

        private void hand(CameraDevice device) {
            for (UseCase useCase : useCases) {
                useCase.onCameraChanged(device);
            }
        }

        @Override
        public void onOpened(@NonNull CameraDevice device) {
            if (!open) {
                device.close();
                return;
            }
            camera = device;
            hand(device);
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice device) {
            setOpen(false);
            device.close();
        }

        @Override
        public void onError(@NonNull CameraDevice device, int error) {
            setOpen(false);
            device.close();
        }
    }
}
