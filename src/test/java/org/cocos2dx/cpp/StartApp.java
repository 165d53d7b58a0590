/*
 * Prints what launch produces: the started activity's class, the stored banner height before and
 * after the posted ad work runs, and each direct child of the content frame with its visibility.
 * It asserts nothing.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example, run by `mvn -B test -Dtest=StartApp`: Robolectric, the Android host, launches
 * what the manifest's launcher entry names, and the started screen is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Activity activity = Launch.app();
        // The -1 fallback is printed when the key was never written.
        System.out.println("Started " + activity.getClass().getName()
                + "; BannerHeight before the banner loads: " + Cocos2dxHelper.getIntegerForKey("BannerHeight", -1));
        Launch.idle();

        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            // Any state other than VISIBLE or GONE prints as INVISIBLE.
            System.out.println("  " + child.getClass().getName() + " "
                    + (child.getVisibility() == View.VISIBLE ? "VISIBLE" : child.getVisibility() == View.GONE ? "GONE" : "INVISIBLE"));
        }
        System.out.println("BannerHeight: " + Cocos2dxHelper.getIntegerForKey("BannerHeight", -1));
    }
}
