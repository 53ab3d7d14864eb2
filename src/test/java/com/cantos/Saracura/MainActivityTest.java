package com.cantos.Saracura;

import static org.junit.Assert.assertEquals;

import com.cantos.Saracura.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.noise.ui.NoiseListFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static NoiseListFragment page(MainActivity activity, int position) {
        return (NoiseListFragment) activity.getSupportFragmentManager().getFragments().get(position);
    }

    static NoiseListFragment.NoiseAdapter.NoiseViewHolder cell(NoiseListFragment page, int index) {
        return (NoiseListFragment.NoiseAdapter.NoiseViewHolder) page.recyclerView.findViewHolderForAdapterPosition(index);
    }

    static List<String> names(NoiseListFragment page) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < page.recyclerView.getChildCount(); i++) {
            names.add(cell(page, i).nameText.getText().toString());
        }
        return names;
    }

    @Test
    public void opensOnTheTwelveSongsAndTheCatalog() {
        MainActivity activity = Start.launch().setup().get();
        List<String> songs = new ArrayList<>();
        for (char letter = 'A'; letter <= 'L'; letter++) {
            songs.add("Saracura " + letter);
        }
        assertEquals(songs, names(page(activity, 0)));
        List<String> catalog = new ArrayList<>();
        for (int sound = 1; sound <= 7; sound++) {
            catalog.add("Saracura " + sound);
        }
        assertEquals(catalog, names(page(activity, 1)));
    }
}
