/*
 * Tracks an app open ad while it is on screen by setting the shared AppOpenAdManager.isShowingAd
 * flag. When the ad is dismissed, the flag and the cached ad are cleared and a replacement starts
 * loading.
 */
package app.noise.ads;

import com.cantos.Saracura.utils.AppOpenAdManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenFullScreenCallback extends FullScreenContentCallback{
    public final AppOpenAdManager manager;
    public AppOpenFullScreenCallback(AppOpenAdManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Set the reference to null so isAdAvailable() returns false.
        AppOpenAd.ad = null;
        AppOpenAdManager.isShowingAd = false;
        // The ad must be cleared first, because fetchAd returns early while a fresh ad is still
        // cached.
        AppOpenAd.fetchAd(manager.application.getApplicationContext());
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenAdManager.isShowingAd = true;
    }
}
