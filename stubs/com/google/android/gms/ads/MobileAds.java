/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: an ad network that fills
 * every request with a plain placeholder ad. No ad server is reached.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        // Initialization always completes here, never failing and never reporting adapter states.
        deliver(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }

    /** The SDK answers on the main thread, after the call that asked has returned. */
    public static void deliver(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /**
     * Puts a full-screen placeholder ad over the activity. Its one button closes it: onClosed runs,
     * then the callback hears of the dismissal.
     */
    public static void showFullScreen(Activity activity, final FullScreenContentCallback callback, final Runnable onClosed) {
        final Button placeholder = new Button(activity);
        placeholder.setText("Ad - Close");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(0, 90, 160));
        placeholder.setOnClickListener(view -> {
            ((ViewGroup) view.getParent()).removeView(view);
            onClosed.run();
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
        activity.addContentView(placeholder, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
    }
}
