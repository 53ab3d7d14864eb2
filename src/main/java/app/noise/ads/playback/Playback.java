/*
 * Keeps one looping MediaPlayer for each playing Noise in an insertion-ordered map. toggle either
 * creates and starts a player or releases the existing one, and only the stop path sends a local
 * broadcast. Clients reach this same instance through the binder that onBind returns. onDestroy
 * releases whatever is still playing.
 */
package app.noise.ads.playback;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cantos.Saracura.model.Noise;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The player: a bound service with one looping MediaPlayer for each song now playing.
 */
public class Playback extends Service {
    public enum Status { PLAY, STOP }

    public final Map<Noise, MediaPlayer> players = new LinkedHashMap<>();
    /**
     * A live view of the map's keys, so removing an entry from players also removes it from
     * playingNoises. Noise equality is by name, so two Noise objects with the same name share one
     * entry.
     */
    public final Set<Noise> playingNoises = players.keySet();

    public class PlaybackBinder extends Binder {
        public Playback getService() {
            return Playback.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PlaybackBinder();
    }

    /** Starts the song, or stops it when it is playing, and returns its new status. */
    public Status toggle(Noise noise) {
        // The removal doubles as the is-playing check: a non-null result means the song was
        // playing, so its player is released and the stop is broadcast.
        MediaPlayer player = players.remove(noise);
        if (player != null) {
            player.release();
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("sound_stoped"));
            return Status.STOP;
        }
        player = MediaPlayer.create(this, noise.soundResId);
        player.setLooping(true);
        player.start();
        players.put(noise, player);
        return Status.PLAY;
    }

    @Override
    public void onDestroy() {
        // Every player is released before the map is cleared, so no native player outlives the
        // service.
        for (MediaPlayer player : players.values()) {
            player.release();
        }
        players.clear();
        super.onDestroy();
    }
}
