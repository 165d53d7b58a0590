/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: an ad network that fills
 * every request with a plain placeholder ad. No ad server is reached.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
