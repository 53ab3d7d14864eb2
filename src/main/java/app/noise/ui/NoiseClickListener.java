/*
 * Handles a tap on one noise row. It asks the hosting MainActivity to toggle playback of that
 * noise, then restyles the row from the status it returns. PLAY gets the selected background and
 * bold font, and STOP gets the default background and medium font. Any other status leaves the row
 * as it is.
 */
package app.noise.ui;

import android.graphics.Typeface;
import android.view.View;

import com.cantos.Saracura.R;
import com.cantos.Saracura.model.Noise;

import app.noise.ads.playback.Playback;

public class NoiseClickListener implements View.OnClickListener{
    public final Noise noise;

    public final NoiseListFragment.NoiseAdapter adapter;
    public final NoiseListFragment.NoiseAdapter.NoiseViewHolder holder;
    public NoiseClickListener(NoiseListFragment.NoiseAdapter adapter, Noise noise, NoiseListFragment.NoiseAdapter.NoiseViewHolder holder) {
        this.adapter = adapter;
        this.noise = noise;
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        // Only the background and font change here. The text colour set in onBindViewHolder
        // catches up the next time this row is bound.
        Playback.Status status = adapter.activity.toggleNoise(noise);
        if (status == Playback.Status.PLAY) {
            holder.icon.setBackgroundResource(R.drawable.app_select_selected);
            Typeface font = Typeface.createFromAsset(adapter.fragment.getContext().getAssets(), "fonts/bold.ttf");
            holder.nameText.setTypeface(font);
        } else if (status == Playback.Status.STOP) {
            holder.icon.setBackgroundResource(R.drawable.app_select_default);
            Typeface font = Typeface.createFromAsset(adapter.fragment.getContext().getAssets(), "fonts/medium.ttf");
            holder.nameText.setTypeface(font);
        }

    }
}
