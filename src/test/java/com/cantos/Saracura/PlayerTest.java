/*
 * Checks playback through the UI. A tap starts a looping MediaPlayer and draws the cell as
 * selected, and a second tap releases it. A page that is detached and reattached shows its playing
 * song and follows a stop made on the service. Each of four local broadcasts refreshes the adapter
 * while the page's view exists. Field initializers give each test a newly launched activity and
 * its first page.
 */
package com.cantos.Saracura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cantos.Saracura.activities.MainActivity;
import com.cantos.Saracura.model.Noise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.noise.ui.NoiseListFragment;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    final MainActivity activity = Start.launch().setup().get();
    final NoiseListFragment page = MainActivityTest.page(activity, 0);

    /**
     * Always checks the icon's background resource. A null font or a zero color id skips that
     * check, which is safe because resource ids are never 0.
     */
    void assertDrawn(int index, int background, String font, int textColor) {
        NoiseListFragment.NoiseAdapter.NoiseViewHolder cell = MainActivityTest.cell(page, index);
        // getCreatedFromResId reports the drawable resource the background was inflated from.
        assertEquals(background, shadowOf(cell.icon.getBackground()).getCreatedFromResId());
        if (font != null) {
            assertEquals(Typeface.createFromAsset(activity.getAssets(), font), cell.nameText.getTypeface());
        }
        if (textColor != 0) {
            assertEquals(activity.getColor(textColor), cell.nameText.getCurrentTextColor());
        }
    }

    void sendTheFourBroadcasts() {
        for (String action : new String[] { "stop_all", "volume_changed", "sound_stoped", "favorite_play" }) {
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(action));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappingASongPlaysItAndTappingAgainStopsIt() {
        Noise song = page.adapter.noises.get(0);
        MainActivityTest.cell(page, 0).itemView.performClick();
        // The service's map is keyed by Noise with name equality, so the adapter's object finds
        // the player.
        MediaPlayer player = activity.player.players.get(song);
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        assertDrawn(0, R.drawable.app_select_selected, "fonts/bold.ttf", 0);

        MainActivityTest.cell(page, 0).itemView.performClick();
        assertFalse(activity.player.playingNoises.contains(song));
        // END is the state MediaPlayer enters after release, so toggle released the player rather
        // than only stopping it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertDrawn(0, R.drawable.app_select_default, "fonts/medium.ttf", 0);
    }

    @Test
    public void aPageMadeAgainShowsItsPlayingSongAndFollowsAStopMadeElsewhere() {
        MainActivityTest.cell(page, 1).itemView.performClick();
        // Detaching and reattaching rebuilds the page's view, so the selected drawing must come
        // from the service's state.
        activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertDrawn(1, R.drawable.app_select_selected, null, R.color.color_white);

        // Stopping on the service directly sends the sound_stoped broadcast, which the page
        // handles once the looper idles.
        activity.player.toggle(page.adapter.noises.get(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertDrawn(1, R.drawable.app_select_default, null, R.color.color_regular);
    }

    @Test
    public void eachBroadcastRebindsTheGridUntilItsViewIsDestroyed() {
        // A one-element array, so the anonymous observer can increment the count.
        int[] rebinds = { 0 };
        page.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rebinds[0]++;
            }
        });
        sendTheFourBroadcasts();
        // Four broadcasts give exactly four whole-data changes, one per action.
        assertEquals(4, rebinds[0]);

        activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        sendTheFourBroadcasts();
        // After detach the count stays 4, so the receivers went away with the page's view.
        assertEquals(4, rebinds[0]);
    }
}
