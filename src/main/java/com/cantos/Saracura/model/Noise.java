package com.cantos.Saracura.model;

/**
 * One song of the grid. Names are unique, so two items with the same name are the same song.
 */
public class Noise {
    public final String name;
    public final int iconResId;
    public final int soundResId;
    public final int selectorResId;

    public Noise(String name, int iconResId, int soundResId, int selectorResId) {
        this.name = name;
        this.iconResId = iconResId;
        this.soundResId = soundResId;
        this.selectorResId = selectorResId;
    }

    @Override
    public boolean equals(Object other) {
        // Only the name counts; the icon, sound and selector ids are ignored, so equal names share
        // one player in Playback.
        return other instanceof Noise && name.equals(((Noise) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
