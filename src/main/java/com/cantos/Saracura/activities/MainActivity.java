/*
 * Shows a two-page ViewPager of NoiseListFragment pages and binds to the Playback service for as
 * long as the activity lives. toggleNoise forwards to the service and, when a song starts, shows
 * the interstitial if one is loaded. The player field holds nothing usable until
 * onServiceConnected sets playerBound. On API 33 and up, a dialog asks for the notification
 * permission when it is not granted.
 */
package com.cantos.Saracura.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cantos.Saracura.R;
import com.cantos.Saracura.model.Noise;

import app.noise.ads.InterstitialAdManager;
import app.noise.ads.InterstitialFullScreenCallback;
import app.noise.ads.PermissionRequestListener;
import app.noise.ads.playback.Playback;
import app.noise.ui.NoiseListFragment;

/**
 * The launcher: a pager of two song pages, bound to the player while it lives.
 */
public class MainActivity extends FragmentActivity {
    /**
     * Becomes true only once the binder arrives, which happens after bindService returns. Until
     * then player is null, so toggleNoise checks this flag first.
     */
    public boolean playerBound = false;
    public Playback player;

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            player = ((Playback.PlaybackBinder) binder).getService();
            playerBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // player keeps its last value here; only this flag stops it from being used.
            playerBound = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = findViewById(R.id.pager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the other
        // page stays started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                Bundle arguments = new Bundle();
                // Each page learns its index from the "position" argument. The adapter calls
                // getItem only when it has no fragment for that position yet.
                arguments.putInt("position", position);
                Fragment fragment = new NoiseListFragment();
                fragment.setArguments(arguments);
                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // BIND_AUTO_CREATE creates the service if needed; the connection's callbacks fill in
        // player later.
        bindService(new Intent(this, Playback.class), connection, BIND_AUTO_CREATE);
        // POST_NOTIFICATIONS exists only from API 33, so older devices never see the dialog; the
        // positive button's listener is given this activity.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.notification_permission_text)
                    .setPositiveButton(R.string.notification_permission_allow, new PermissionRequestListener(this))
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        // With BIND_AUTO_CREATE, dropping the last binding of a service that was never started
        // destroys it, and its onDestroy releases every player.
        unbindService(connection);
        playerBound = false;
        super.onDestroy();
    }

    /** Plays or stops the song and returns its new status; null while the player isn't bound. */
    public Playback.Status toggleNoise(Noise noise) {
        if (!playerBound) {
            return null;
        }
        Playback.Status status = player.toggle(noise);
        InterstitialAdManager manager = InterstitialAdManager.instance;
        // Only a start can trigger the ad; for example, tapping a playing song returns STOP and
        // shows nothing. A new callback is attached before each show.
        if (status == Playback.Status.PLAY && manager.interstitialAd != null) {
            manager.interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(manager));
            manager.interstitialAd.show(this);
        }
        return status;
    }
}
