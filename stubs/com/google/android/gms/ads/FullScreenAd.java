// Stand-in for the Google Mobile Ads SDK: what its app-open and interstitial ads share.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad over the activity; the user closes it at once, on the main thread's next turn. */
    public void show(Activity activity) {
        callback.onAdShowedFullScreenContent();
        // Dismisses itself unasked; in the SDK only the user closes an ad.
        new Handler(Looper.getMainLooper()).post(callback::onAdDismissedFullScreenContent);
    }
}
