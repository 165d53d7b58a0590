/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: an ad network that fills
 * every request with a plain placeholder ad. No ad server is reached.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
