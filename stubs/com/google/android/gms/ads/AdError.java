// Stand-in for the Google Mobile Ads SDK: an error that says why an ad failed.
package com.google.android.gms.ads;

/**
 * Holds only a message; the SDK's AdError also has a code and a domain.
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
