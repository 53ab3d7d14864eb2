package com.cantos.Saracura;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.cantos.Saracura.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;

import app.noise.ads.playback.Playback;
import app.noise.ui.NoiseListFragment;

/**
 * The app's start (not a test): opens MainActivity in Robolectric, saves its window as
 * target/screen.png and prints the song names it shows. Run it with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Starts MainActivity as the launcher does, after doing the host's part: Robolectric is told
     * the media in res/raw, and bindService is handed the player's real binder.
     */
    public static ActivityController<MainActivity> launch() {
        // Every data source gets a 1000 ms track with no preparation delay, so MediaPlayer.create
        // finds media for each raw sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(application, Playback.class);
        // A new service for each launch, so no player state leaks between tests.
        Playback player = Robolectric.buildService(Playback.class, intent).create().get();
        // Robolectric does not create services on bind; this makes bindService hand the activity
        // this real Playback through its connection.
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, Playback.class), player.onBind(intent));
        // Returned unstarted; callers choose how far to drive it.
        return Robolectric.buildActivity(MainActivity.class);
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = launch().setup().get();
        View window = activity.getWindow().getDecorView();
        // The window must already be laid out, which setup does; a zero width or height makes
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // Relative to the working directory, which under Maven is the project root.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NoiseListFragment page = MainActivityTest.page(activity, 0);
        System.out.println(String.join("\n", MainActivityTest.names(page)));
    }
}
