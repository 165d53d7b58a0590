/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: an ad network that fills
 * every request with a plain placeholder ad. No ad server is reached.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Once loaded it shows its placeholder: one solid colour the size of its AdSize, with "Ad". */
public class AdView extends FrameLayout {

    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /** This network fills every ad unit alike. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Every load succeeds here, with no unit ID check; the real AdView refuses loadAd until size
     * and unit ID are set.
     */
    public void loadAd(AdRequest request) {
        MobileAds.deliver(() -> {
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.BLACK);
            placeholder.setBackgroundColor(Color.rgb(255, 200, 0));
            removeAllViews();
            addView(placeholder, new LayoutParams(adSize.getWidthInPixels(getContext()), adSize.getHeightInPixels(getContext())));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }
}
