/*
 * Launches the app the way the system would, by looking up the package's launch intent instead of
 * naming an activity class. started() returns the controller so a test can drive later lifecycle
 * steps such as pause, while app() returns only the activity.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android does: the manifest's launcher entry, through create, start and resume. */
final class Launch {

    static ActivityController<? extends AppActivity> started() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.happytap.unicornphone");
        try {
            // Loads the class that the launcher entry names; asSubclass throws ClassCastException
            // unless it extends AppActivity.
            Class<? extends AppActivity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(AppActivity.class);
            return Robolectric.buildActivity(launcher, launch).create().start().resume();
        } catch (ClassNotFoundException e) {
            throw new AssertionError("The manifest's launcher activity is missing", e);
        }
    }

    static AppActivity app() {
        return started().get();
    }

    /** Runs what is posted to the main thread, as Android's looper would. */
    static void idle() {
        // Runs only the tasks due at the looper's current time; delayed work needs idleFor to move
        // the clock first.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the Android log holds a line with this tag that contains the text. */
    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
