package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as Android does: the manifest's launcher entry, through create, start and resume. */
final class Launch {

    static ActivityController<AppActivity> started() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.happytap.unicornphone");
        return Robolectric.buildActivity(AppActivity.class, launch).create().start().resume();
    }

    static AppActivity app() {
        return started().get();
    }

    /** Runs what is posted to the main thread, as Android's looper would. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
