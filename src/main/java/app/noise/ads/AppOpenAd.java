/*
 * Keeps one app open ad in static fields shared by the whole process, along with when it loaded
 * and whether the last load failed. fetchAd sends a request only when no fresh ad is cached. The
 * load callback later fills these fields asynchronously, after fetchAd has returned. isAdAvailable
 * counts an ad as stale four hours after loadTime.
 */
package app.noise.ads;

import android.content.Context;
import android.util.Log;

import com.cantos.Saracura.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import java.util.Date;

public class AppOpenAd {
    public static com.google.android.gms.ads.appopen.AppOpenAd ad = null;
    public static long loadTime = 0;
    public static boolean loadFailed = false;

    public static boolean isAdAvailable() {
        // 4 * 60 * 60 * 1000 is 14,400,000 ms, which is four hours and fits in an int. An ad
        // loaded at time t and checked at t plus five hours fails this test, so fetchAd requests a
        // new one.
        return ad != null && (new Date().getTime()- loadTime < 4 * 60 * 60 * 1000);
    }

    public static void fetchAd(Context context) {
        Log.d("AdsTag", "fetchAd: ");
        if (isAdAvailable()) {
            Log.d("AdsTag", "fetchAd: returned");
            return;
        }

        // Reset before the request so a failure from an earlier attempt is not reported while this
        // one is pending.
        loadFailed = false;

        com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback loadCallback=new com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(com.google.android.gms.ads.appopen.AppOpenAd appOpenAd) {
                Log.d("AdsTag", "onAdLoaded: admob app open loaded");
                AppOpenAd.ad = appOpenAd;
                loadTime = (new Date()).getTime();
                loadFailed = false;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("AdsTag", "onAdFailedToLoad: admob app open failed = " + loadAdError.getMessage());
                loadFailed = true;
            }
        };

        AdRequest request=new AdRequest.Builder().build();
        // With a null context no request is made, and loadFailed stays false.
        if (context != null) {
            String adUnitId = context.getString(R.string.admob_app_open_ad_id);
            com.google.android.gms.ads.appopen.AppOpenAd.load(context, adUnitId, request, 1,loadCallback );
        }
        Log.d("AdsTag", "fetchAd: fetch ad ended");
    }
}
