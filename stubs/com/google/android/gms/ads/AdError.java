/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: an ad network that fills
 * every request with a plain placeholder ad. No ad server is reached.
 */
package com.google.android.gms.ads;

/**
 * Carries only a message, whereas the real AdError also has a code and a domain.
 */
public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
