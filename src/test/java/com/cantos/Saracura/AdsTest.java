/*
 * Checks the ad flow with Robolectric and the Mobile Ads stubs. The app-open ad fetched at start
 * shows when MainActivity starts and is then replaced. An ad four hours old is refetched. The
 * interstitial shows on a song's start and reloads. Offline, neither ad is held, and a purchase
 * flag stops interstitial loads. The application is created lazily, so a test can change
 * connectivity or preferences before its first getApplication call runs SaracuraApp.onCreate.
 */
package com.cantos.Saracura;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.cantos.Saracura.activities.MainActivity;
import com.cantos.Saracura.utils.AppOpenAdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import app.noise.ads.AppOpenAd;
import app.noise.ads.InterstitialAdManager;

/** The application starts lazily, so that each test starts it from a fresh process's state. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AdsTest {
    /**
     * The static ad state outlives each test's application, so it is cleared first; otherwise an
     * earlier test's ad or showing flag would carry over.
     */
    @Before
    public void freshProcess() {
        AppOpenAd.ad = null;
        AppOpenAdManager.isShowingAd = false;
    }

    static void tapFirstSong(MainActivity activity) {
        MainActivityTest.cell(MainActivityTest.page(activity, 0), 0).itemView.performClick();
    }

    @Test
    public void theAppOpenAdLoadedAtStartShowsWhenMainActivityStartsAndIsFetchedAgain() {
        // Touching the application runs SaracuraApp.onCreate. Its fetch has already completed
        // because the stub delivers synchronously while a network is connected.
        RuntimeEnvironment.getApplication();
        Object loaded = AppOpenAd.ad;
        assertNotNull(loaded);
        ActivityController<MainActivity> controller = Start.launch().create().start();
        // start() fires onActivityStarted, which shows the ad. The stub posts the dismissal to the
        // main looper, so the flag is still true here and is false once resume().visible() has
        // run.
        assertTrue(AppOpenAdManager.isShowingAd);
        controller.resume().visible();
        assertFalse(AppOpenAdManager.isShowingAd);
        assertNotNull(AppOpenAd.ad);
        assertNotSame(loaded, AppOpenAd.ad);
    }

    @Test
    public void anAppOpenAdLoadedMoreThanFourHoursAgoIsReplaced() {
        Application application = RuntimeEnvironment.getApplication();
        Object expired = AppOpenAd.ad;
        // Moves the load time back by exactly 4 h (14,400,000 ms), which isAdAvailable already
        // treats as expired.
        AppOpenAd.loadTime -= 4 * 60 * 60 * 1000;
        assertFalse(AppOpenAd.isAdAvailable());
        AppOpenAd.fetchAd(application);
        assertTrue(AppOpenAd.isAdAvailable());
        assertNotSame(expired, AppOpenAd.ad);
    }

    @Test
    public void theInterstitialLoadedAtStartShowsWhenASongStartsAndIsLoadedAgain() {
        MainActivity activity = Start.launch().setup().get();
        InterstitialAdManager manager = InterstitialAdManager.instance;
        Object loaded = manager.interstitialAd;
        assertNotNull(loaded);
        tapFirstSong(activity);
        // The manager holds no interstitial right after the show. The reload appears only after
        // idling the main looper, when the stub's posted dismissal runs.
        assertNull(manager.interstitialAd);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(manager.interstitialAd);
        assertNotSame(loaded, manager.interstitialAd);
    }

    @Test
    public void offlineNeitherAdIsHeldAfterItShows() {
        Application application = RuntimeEnvironment.getApplication();
        // With no active network, every stub load reports failure.
        shadowOf(application.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity activity = Start.launch().setup().get();
        assertTrue(AppOpenAd.loadFailed);
        assertNull(AppOpenAd.ad);
        tapFirstSong(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(InterstitialAdManager.instance.interstitialAd);
    }

    @Test
    public void nothingLoadsOncePurchased() {
        Application application = RuntimeEnvironment.getApplication();
        // A stored PREF_PURCHASED of 2 is enough for loadAd to leave interstitialAd null.
        application.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit().putInt("PREF_PURCHASED", 2).commit();
        InterstitialAdManager manager = new InterstitialAdManager();
        manager.loadAd(application);
        assertNull(manager.interstitialAd);
    }
}
