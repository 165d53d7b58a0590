/*
 * Covers the app's permission requests, gallery saving, tablet detection, multi-touch switch, and
 * voice recording and playback under Robolectric. Recording and playback share static fields on
 * AppActivity (recorder, player, sp, fileName), so the tests read those fields directly and expect
 * them nulled after stop, finish or pause. The record helper feeds checkValue the sample a polling
 * thread would give. The play helper chains record, stop and playRecording, then supplies the
 * media player's duration and the sound pool's load signal so playback can begin. Time moves only
 * when a test calls idle or idleFor on the main looper.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Environment;
import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;

    @Test
    public void storagePermissionAsksForTheImagePermissionsAndFollowsTheAnswer() {
        // Both image permissions are denied so that a request is made, and that request must carry
        // code 123.
        String[] images = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(images);
        AppActivity activity = Launch.app();
        AppActivity.RequestPermission();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertArrayEquals(images, request.requestedPermissions);
        activity.onRequestPermissionsResult(123, images, new int[]{GRANTED, GRANTED});
        assertTrue(AppActivity.isPermissionGiven());
        // An empty result array, which Android sends when a request is interrupted, counts as not
        // given, even right after a grant.
        activity.onRequestPermissionsResult(123, images, new int[0]);
        assertFalse(AppActivity.isPermissionGiven());
    }

    @Test
    public void audioPermissionIsAskedAndFollowsTheAnswer() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        AppActivity activity = Launch.app();
        AppActivity.RequestAudioPermission();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(200, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        activity.onRequestPermissionsResult(200, request.requestedPermissions, new int[]{GRANTED});
        assertTrue(AppActivity.isAudioPermissionGiven());
        activity.onRequestPermissionsResult(200, request.requestedPermissions, new int[0]);
        assertFalse(AppActivity.isAudioPermissionGiven());
    }

    @Test
    public void savedPictureLandsInPicturesAndIsScanned() throws IOException {
        AppActivity activity = Launch.app();
        Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The picture is written to the app's files dir, and SaveImageToGallery is given its path
        // below that dir, leading slash included.
        try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), "shot.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppActivity.SaveImageToGallery("/shot.png");

        // The copy is expected under the same name in the public Pictures folder, still decodable
        // at 40 by 30, and passed to the media scanner.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "shot.png");
        Bitmap copy = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(40, copy.getWidth());
        assertEquals(30, copy.getHeight());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
    }

    @Test
    public void tabletNeedsALargeScreenOfSevenInches() {
        Launch.app();
        assertFalse(AppActivity.isTablet_Detect());
        // At mdpi one dp is one pixel at 160 per inch, so 480 by 640 is 3 by 4 inches, a 5-inch
        // diagonal: large but under seven. 800 by 1280 is 5 by 8 inches, about 9.4, which passes.
        RuntimeEnvironment.setQualifiers("w480dp-h640dp-large-mdpi");
        assertFalse(AppActivity.isTablet_Detect());
        RuntimeEnvironment.setQualifiers("w800dp-h1280dp-xlarge-mdpi");
        assertTrue(AppActivity.isTablet_Detect());
    }

    @Test
    public void multiTouchSwitchesTheGameView() {
        AppActivity activity = Launch.app();
        AppActivity.DisbaleMultiTouch();
        assertFalse(activity.getGLSurfaceView().isMultipleTouchEnabled());
        AppActivity.EnableMultiTouch();
        assertTrue(activity.getGLSurfaceView().isMultipleTouchEnabled());
    }

    /**
     * Starts a take and returns its recorder while the static field still holds it; heard chooses
     * a nonzero or a zero sample for checkValue.
     */
    private static MediaRecorder record(AppActivity activity, boolean heard) {
        AppActivity.startRecording();
        MediaRecorder recorder = AppActivity.recorder;
        // The polling thread's sample: Robolectric's microphone hears nothing.
        activity.checkValue(heard ? 2000 : 0);
        return recorder;
    }

    @Test
    public void recordingReplacesTheOlderTakeAndReleasesTheRecorder() throws IOException {
        AppActivity activity = Launch.app();
        File folder = new File(Cocos2dxHelper.getCocos2dxWritablePath() + "/UnicornPhone");
        folder.mkdirs();
        // An older take in the UnicornPhone folder under the writable path, which starting a new
        // recording is expected to delete.
        File older = new File(folder, "1.3gp");
        older.createNewFile();

        MediaRecorder recorder = record(activity, true);
        assertFalse(older.exists());
        // The new take is named inside that folder with a .3gp ending, and the recorder writes to
        // exactly that path.
        assertTrue(AppActivity.fileName.startsWith(folder.getPath() + "/"));
        assertTrue(AppActivity.fileName.endsWith(".3gp"));
        assertEquals(AppActivity.fileName, shadowOf(recorder).getOutputPath());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());

        AppActivity.stopRecording();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertNull(AppActivity.recorder);
    }

    /** Plays a take that heard sound: the player is prepared and the pool has loaded it. */
    private static SoundPool play(AppActivity activity) {
        record(activity, true);
        AppActivity.stopRecording();
        // Robolectric's media player needs registered info for a data source before it can
        // prepare; 2800 is the take's duration in ms, which a later test waits out.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppActivity.fileName), new ShadowMediaPlayer.MediaInfo(2800, 0));
        AppActivity.playRecording();
        // notifyPathLoaded then calls the pool's load-complete listener, which Robolectric leaves
        // to the test, and idle runs the work posted from there.
        SoundPool pool = AppActivity.sp;
        ((ShadowSoundPool) Shadow.extract(pool)).notifyPathLoaded(AppActivity.fileName, true);
        Launch.idle();
        return pool;
    }

    @Test
    public void takeThatHeardSoundPlaysFasterUntilThePlayerFinishes() {
        AppActivity activity = Launch.app();
        SoundPool pool = play(activity);
        String take = AppActivity.fileName;
        assertTrue(AppActivity.isRecording_SoundPlaying());
        // The pool plays a take that heard sound at rate 1.4, and SoundFinish stays false while
        // the player still runs.
        assertEquals(1.4f, ((ShadowSoundPool) Shadow.extract(pool)).getPathPlaybacks(take).get(0).rate, 0f);
        assertFalse(Cocos2dxHelper.getBoolForKey("SoundFinish", false));

        // Moving the clock on by 2800 ms, the registered duration, lets the player complete.
        // Completion sets SoundFinish, clears the playing flag and nulls both statics.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800));
        assertTrue(Cocos2dxHelper.getBoolForKey("SoundFinish", false));
        assertFalse(AppActivity.isRecording_SoundPlaying());
        assertNull(AppActivity.player);
        assertNull(AppActivity.sp);
    }

    @Test
    public void takeThatHeardNothingFinishesAtOnce() {
        AppActivity activity = Launch.app();
        record(activity, false);
        AppActivity.stopRecording();
        // No media info is registered and no pool load is signalled here; a silent take must
        // finish at once without creating a player.
        AppActivity.playRecording();
        assertTrue(Cocos2dxHelper.getBoolForKey("SoundFinish", false));
        assertNull(AppActivity.player);
    }

    @Test
    public void pausingStopsRecordingAndPlayback() {
        ActivityController<? extends AppActivity> controller = Launch.started();
        AppActivity activity = controller.get();
        play(activity);
        // A second recording starts while the first take plays, so pause has to stop both.
        MediaRecorder recorder = record(activity, true);
        assertTrue(AppActivity.isRecording_SoundPlaying());

        // Pausing must release the recorder and clear all three statics.
        controller.pause();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertNull(AppActivity.recorder);
        assertNull(AppActivity.player);
        assertNull(AppActivity.sp);
    }
}
