/*
 * Loads a single interstitial ad into the instance field, unless PREF_PURCHASED in the "PREF"
 * preferences equals 2. The result arrives asynchronously after loadAd returns. On success the
 * callback stores the ad in interstitialAd, and on failure it sets that field to null, so callers
 * must check it for null before showing.
 */
package app.noise.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import com.cantos.Saracura.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdManager {
    public InterstitialAd interstitialAd;
    /**
     * InterstitialFullScreenCallback passes this to loadAd to reload. loadAd dereferences the
     * context, so it must be set before an ad is dismissed or fails to show.
     */
    public static Context appContext;

    public static InterstitialAdManager instance = null;
    public int adState = -1;

    public void loadAd(Context context) {
        SharedPreferences sharedPreferences =  context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        // A missing value defaults to 1, so a fresh install loads ads. Only the value 2 skips the
        // request.
        int purchased = sharedPreferences.getInt("PREF_PURCHASED", 1);

        if (purchased != 2) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(context, context.getResources().getString(R.string.admob_interstitial_ads_id), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.i("AdController", loadAdError.getMessage());
                            InterstitialAdManager.this.interstitialAd = null;
                        }

                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            InterstitialAdManager.this.interstitialAd = interstitialAd;
                            Log.i("AdController", "onAdLoaded");
                        }
                    });
        }
    }
}
