/*
 * Keeps the manager's interstitial slot in step with the ad's life cycle. The ad reference is
 * dropped as soon as the ad appears, and a new one is requested when the ad is dismissed or fails
 * to show. Reloads go through the static InterstitialAdManager.appContext.
 */
package app.noise.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialFullScreenCallback extends FullScreenContentCallback{
    public final InterstitialAdManager manager;
    public InterstitialFullScreenCallback(InterstitialAdManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.d("TAG", "The ad was dismissed.");
        manager.loadAd(InterstitialAdManager.appContext);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        Log.d("TAG", "The ad failed to show.");
        // A failed show still triggers a reload. A successful load then replaces whatever
        // interstitialAd holds.
        manager.loadAd(InterstitialAdManager.appContext);
    }

    /**
     * Clearing the reference when the ad appears keeps the same ad object from being shown twice.
     * The next ad comes from the reload in the dismiss callback.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        manager.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
