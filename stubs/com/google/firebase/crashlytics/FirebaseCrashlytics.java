/*
 * Stand-in for Firebase Crashlytics, which is not served and whose server can't be had here:
 * custom keys are kept for later crash reports, and the keys kept so far are written to the log.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class FirebaseCrashlytics {

    private static FirebaseCrashlytics instance;

    private final Map<String, String> customKeys = new TreeMap<>();

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public synchronized void setCustomKey(String key, String value) {
        // Keys are kept without limit here, whereas the real SDK caps their count and value
        // length.
        customKeys.put(key, value);
        Log.i("FirebaseCrashlytics", "Custom keys for later crash reports: " + customKeys);
    }
}
