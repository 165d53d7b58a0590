/*
 * Checks the app's ad placements by launching the launcher activity under Robolectric and reading
 * the views it puts in the content frame. Each test starts through Launch.app(), and Launch.idle()
 * then runs the posted work that loads the ads, so assertions made before idle see the state right
 * after start. Banner and box are told apart only by their layout gravity. Full-screen ads are
 * found by their close text, so a click on that view acts as the user closing the ad.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Returns the first AdView among the content frame's direct children whose gravity equals the
     * given value exactly, so BOTTOM | CENTER_HORIZONTAL picks the banner and CENTER picks the
     * box; null when none matches. The cast expects every such child to carry FrameLayout layout
     * params.
     */
    private static AdView adView(AppActivity activity, int gravity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof AdView && ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity == gravity) {
                return (AdView) child;
            }
        }
        return null;
    }

    /** The full-screen placeholder ad on screen, or null. */
    private static View fullScreenAd(AppActivity activity) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole window, not just the content frame, for views whose text contains the
        // close label, and takes the first match.
        activity.getWindow().getDecorView().findViewsWithText(found, "Ad - Close", View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void startShowsGameBannerAndHiddenBoxAndLoadsAds() {
        AppActivity activity = Launch.app();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The game's GL view is expected inside the first child of the content frame, beneath the
        // ad views.
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        AdView banner = adView(activity, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.GONE, adView(activity, Gravity.CENTER).getVisibility());
        // Before any load the stored banner height is already 0 rather than the -1 fallback, so
        // start writes the key at once.
        assertEquals(0, Cocos2dxHelper.getIntegerForKey("BannerHeight", -1));

        Launch.idle();
        // After idle the banner has loaded, and its pixel height, which depends on screen density,
        // is what the BannerHeight key must hold.
        int height = banner.getAdSize().getHeightInPixels(activity);
        assertTrue(height > 0);
        assertEquals(height, Cocos2dxHelper.getIntegerForKey("BannerHeight", -1));
        assertTrue(Launch.logged("RewardVideo", "Ad was loaded."));
    }

    @Test
    public void bannerAndBoxShowAndHide() {
        AppActivity activity = Launch.app();
        Launch.idle();
        AdView banner = adView(activity, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        AppActivity.Hide_Banner_Ad();
        assertEquals(View.GONE, banner.getVisibility());
        AppActivity.Show_Banner_Ad();
        assertEquals(View.VISIBLE, banner.getVisibility());

        AdView box = adView(activity, Gravity.CENTER);
        AppActivity.Show_Box_Ad();
        assertEquals(View.VISIBLE, box.getVisibility());
        // The box uses the 300 by 250 ad size, in AdSize's dp units.
        assertEquals(300, box.getAdSize().getWidth());
        assertEquals(250, box.getAdSize().getHeight());
        AppActivity.Hide_Box_Ad();
        assertEquals(View.GONE, box.getVisibility());
    }

    @Test
    public void interstitialShowsAndClosingLoadsTheNext() {
        AppActivity activity = Launch.app();
        Launch.idle();
        AppActivity.Show_Fullscreen_Ad();
        fullScreenAd(activity).performClick();
        assertNull(fullScreenAd(activity));

        // Closed, the next one is loading: Show only starts another load.
        AppActivity.Show_Fullscreen_Ad();
        assertNull(fullScreenAd(activity));
        // Idle lets the new load finish, so the next Show puts an ad on screen.
        Launch.idle();
        AppActivity.Show_Fullscreen_Ad();
        assertNotNull(fullScreenAd(activity));
    }

    @Test
    public void rewardedVideoEarnsTheRewardAndLoadsTheNext() {
        AppActivity activity = Launch.app();
        Launch.idle();
        AppActivity.Show_Video_AD();
        assertFalse(AppActivity.Is_Rewarded_Earned());
        // The reward counts as earned once the video is clicked closed, and the loaded flag drops
        // because the shown ad is used.
        fullScreenAd(activity).performClick();
        assertTrue(AppActivity.Is_Rewarded_Earned());
        assertFalse(AppActivity.Is_Rewarded_Video_Loaded());

        // Before the next one has loaded: a toast, and another load.
        AppActivity.Show_Video_AD();
        assertNull(fullScreenAd(activity));
        assertEquals("Video ad not available at this moment. Please try after sometimes.", ShadowToast.getTextOfLatestToast());
        Launch.idle();
        // Idle completes the load that the unavailable Show started.
        assertTrue(AppActivity.Is_Rewarded_Video_Loaded());
    }
}
