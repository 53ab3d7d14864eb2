/*
 * Runs at process start: creates the app-open ad manager, whose constructor registers for activity
 * callbacks and fetches the first ad. Then sets InterstitialAdManager's static context and
 * singleton and starts the first interstitial load.
 */
package com.cantos.Saracura;

import android.app.Application;

import com.cantos.Saracura.utils.AppOpenAdManager;

import app.noise.ads.InterstitialAdManager;

/**
 * Starts the ads: the app-open ad manager and the first interstitial.
 */
public class SaracuraApp extends Application {
    public AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenAdManager = new AppOpenAdManager(this);
        InterstitialAdManager.appContext = getApplicationContext();
        InterstitialAdManager.instance = new InterstitialAdManager();
        InterstitialAdManager.instance.loadAd(InterstitialAdManager.appContext);
    }
}
