/*
 * Registers itself for activity lifecycle callbacks and starts the first app-open ad fetch in its
 * constructor. Of those callbacks only onActivityStarted acts. Each time any activity starts, it
 * shows the held ad, guarded by the static isShowingAd flag, or else fetches a new one.
 */
package com.cantos.Saracura.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.noise.ads.AppOpenAd;
import app.noise.ads.AppOpenFullScreenCallback;

/**
 * Fetches the app-open ad at start and shows it whenever an activity of the app comes to the
 * foreground, if one is available and none is showing.
 */
public class AppOpenAdManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so one flag covers every activity and outlasts this instance.
     */
    public static boolean isShowingAd = false;
    public final Application application;

    public AppOpenAdManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        AppOpenAd.fetchAd(application);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // When an ad is already showing or none is available, a fetch starts instead; for example,
        // an activity started while an ad is up triggers a fetch, not a second show.
        if (!isShowingAd && AppOpenAd.isAdAvailable()) {
            AppOpenAd.ad.setFullScreenContentCallback(new AppOpenFullScreenCallback(this));
            AppOpenAd.ad.show(activity);
        } else {
            AppOpenAd.fetchAd(application);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
