/*
 * Stand-in for Firebase Analytics, which is not served and whose server can't be had here: each
 * logged event is written to the Android log with its name and parameters.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * No event name is checked, whereas the real SDK drops invalid or overlong names.
     */
    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "Logging event: name=" + name + ", params=" + params);
    }
}
