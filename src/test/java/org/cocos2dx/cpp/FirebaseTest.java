/*
 * Checks the Firebase remote-config, analytics and crash-report calls made through AppActivity,
 * reading the results from the Android log and from RemoteConfig_GetBoolean. Server values go into
 * FirebaseRemoteConfig.SERVER_VALUES before launch, and the fetch completes during Launch.idle().
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {

    @After
    public void emptyServer() {
        // SERVER_VALUES is static, so it is emptied after each test to keep one test's values out
        // of the next.
        FirebaseRemoteConfig.SERVER_VALUES.clear();
    }

    @Test
    public void startFetchesRemoteConfig() {
        Launch.app();
        Launch.idle();
        assertTrue(Launch.logged("RemoteConfig", "RemoteConfig: Fetched"));
        assertTrue(Launch.logged("RemoteConfig", "RemoteConfig: Enable_BannerAd : true"));
    }

    @Test
    public void remoteFlagsAreFetchedElseDefaultElseFalse() {
        FirebaseRemoteConfig.SERVER_VALUES.put("Enable_BoxAd", false);
        Launch.app();
        Launch.idle();
        // A server value beats the true passed in. A key with no server value still reads true,
        // matching the flag logged at start, and an unknown key reads false even though true is
        // passed.
        assertFalse(AppActivity.RemoteConfig_GetBoolean("Enable_BoxAd", true));
        assertTrue(AppActivity.RemoteConfig_GetBoolean("Enable_BannerAd", false));
        assertFalse(AppActivity.RemoteConfig_GetBoolean("Never_Set", true));
    }

    @Test
    public void analyticsEventIsLogged() {
        Launch.app();
        AppActivity.firebase_event("level_start");
        assertTrue(Launch.logged("FirebaseAnalytics", "name=level_start"));
    }

    @Test
    public void crashReportKeyIsKept() {
        Launch.app();
        AppActivity.firebaseSetStringKey("scene", "menu");
        assertTrue(Launch.logged("FirebaseCrashlytics", "scene=menu"));
    }
}
