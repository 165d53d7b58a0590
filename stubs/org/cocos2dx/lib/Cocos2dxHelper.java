/*
 * Stand-in for the cocos2d-x engine's Cocos2dxHelper, which is not served: the values the Java side
 * stores for the game are kept in SharedPreferences, where the game reads them back, and the
 * writable path is the app's files folder.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class Cocos2dxHelper {

    private static final String PREFS_NAME = "Cocos2dxPrefsFile";
    private static Activity sActivity;

    public static void init(Activity activity) {
        sActivity = activity;
    }

    private static SharedPreferences prefs() {
        return sActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getCocos2dxWritablePath() {
        return sActivity.getFilesDir().getAbsolutePath();
    }

    public static void setIntegerForKey(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static int getIntegerForKey(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void setBoolForKey(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolForKey(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }
}
