/*
 * Drives the app's camera features under Robolectric with fake cameras and a fake flash feature.
 * addCamera registers cameras with Robolectric's camera service before launch. Robolectric only
 * records permission requests, so the tests answer them by calling onRequestPermissionsResult
 * themselves. The overlay test follows the camera from OpenCamera, through the main looper, to the
 * streaming preview, and back out through RemoveCamera.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.happytap.unicornphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    /**
     * Registers a camera with this id and lens direction in Robolectric's camera service, then
     * returns the same manager so a test can read its torch state.
     */
    private static CameraManager addCamera(String id, int lensFacing) {
        CameraManager manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, lensFacing);
        shadowOf(manager).addCamera(id, characteristics);
        return manager;
    }

    @Test
    public void cameraPermissionIsAskedAndFollowsTheAnswer() {
        // Denied up front so the request can be seen being made; the answer is then matched by
        // request code 100.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        AppActivity activity = Launch.app();
        AppActivity.RequestCameraPermission();
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(AppActivity.isCameraPermissionGiven());
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(AppActivity.isCameraPermissionGiven());

        // Even after a denying answer, once the system grants the permission a fresh request
        // reports it as given without any result callback, so the flag follows the current grant.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppActivity.RequestCameraPermission();
        assertTrue(AppActivity.isCameraPermissionGiven());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    public void cameraOverlayScalesTheCardAndStreamsTheFrontCamera() {
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK);
        addCamera("1", CameraCharacteristics.LENS_FACING_FRONT);
        AppActivity activity = Launch.app();
        Launch.idle();

        AppActivity.OpenCamera();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The overlay is expected as the topmost child, added after the game and ad views.
        assertSame(AppActivity.view, content.getChildAt(content.getChildCount() - 1));
        CardView card = activity.findViewById(R.id.cardView);
        // Under w360dp at xxhdpi the screen is 360 × 3 = 1080 pixels wide, and the card is
        // expected at 600 and 800 scaled by 1080/768: 843 by 1125 once the int cast drops the
        // fraction of 843.75.
        assertEquals((int) (600 * 1080 / 768f), card.getLayoutParams().width);
        assertEquals((int) (800 * 1080 / 768f), card.getLayoutParams().height);

        // The camera is expected to open only after delayed posted work; idleFor moves the main
        // looper clock on by 100 ms, and idle then runs what that released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Launch.idle();
        // The cameras Robolectric's camera service has opened.
        Set<CameraDevice> opened = ReflectionHelpers.getStaticField(ShadowCameraManager.class, "createdCameras");
        // Of back camera 0 and front camera 1, only the front one is opened, even though 0 is
        // listed first.
        assertEquals(1, opened.size());
        CameraDevice front = opened.iterator().next();
        assertEquals("1", front.getId());
        assertTrue(AppActivity.mPreviewView.getChildAt(0) instanceof TextureView);

        View overlay = AppActivity.view;
        AppActivity.RemoveCamera();
        Launch.idle();
        assertNull(overlay.getParent());
        assertEquals(0, AppActivity.mPreviewView.getChildCount());
        // The removed camera has been closed: a closed device throws IllegalStateException on new
        // capture requests.
        assertThrows(IllegalStateException.class, () -> front.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW));
        // A second removal finds nothing left to remove.
        AppActivity.RemoveCamera();
        // Nothing is asserted here; the second call only has to pass without throwing.
        Launch.idle();
    }

    @Test
    public void torchFollowsTheCallAndNeedsAFlash() {
        CameraManager manager = addCamera("0", CameraCharacteristics.LENS_FACING_BACK);
        // The flash is a package manager feature flag, and torch mode is read back from fake
        // camera 0.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        Launch.app();
        AppActivity.ShowTorchLight(true);
        assertTrue(shadowOf(manager).getTorchMode("0"));
        AppActivity.ShowTorchLight(false);
        assertFalse(shadowOf(manager).getTorchMode("0"));

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
        // Without the flash feature the call only shows a toast and leaves the torch off.
        AppActivity.ShowTorchLight(true);
        assertEquals("Oops! Flash feature is not available in this device...", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(manager).getTorchMode("0"));

        AppActivity.showNoFlashError();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The positive button posts the dismissal, so idle has to run before the dialog reads as
        // closed.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launch.idle();
        assertFalse(dialog.isShowing());
    }
}
