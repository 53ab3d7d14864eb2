package sound.data.catalog;

import com.cantos.Saracura.R;
import com.cantos.Saracura.model.Noise;

import java.util.Arrays;
import java.util.List;

/**
 * The shared catalog that every page but the first shows: one song per sound in res/raw, built
 * once and handed out on every call.
 */
public class NoiseCatalog {
    /**
     * Arrays.asList has a fixed size: add and remove throw, while set works. Names must stay
     * unique, since Noise equality goes by name.
     */
    private static final List<Noise> NOISES = Arrays.asList(
            new Noise("Saracura 1", R.drawable.cantosdesaracura1, R.raw.saracura1, R.drawable.noise_item_1_selector),
            new Noise("Saracura 2", R.drawable.cantosdesaracura2, R.raw.saracura2, R.drawable.noise_item_2_selector),
            new Noise("Saracura 3", R.drawable.cantosdesaracura3, R.raw.saracura3, R.drawable.noise_item_3_selector),
            new Noise("Saracura 4", R.drawable.cantosdesaracura4, R.raw.saracura4, R.drawable.noise_item_4_selector),
            new Noise("Saracura 5", R.drawable.cantosdesaracura5, R.raw.saracura5, R.drawable.noise_item_5_selector),
            new Noise("Saracura 6", R.drawable.cantosdesaracura6, R.raw.saracura6, R.drawable.noise_item_6_selector),
            new Noise("Saracura 7", R.drawable.cantosdesaracura7, R.raw.saracura7, R.drawable.noise_item_7_selector));

    public static List<Noise> getNoises() {
        // Every caller gets this same instance, so a set on it changes the list for all.
        return NOISES;
    }
}
