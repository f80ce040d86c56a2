/*
 * Comparator for sorting albums by year, with a shared, stateless INSTANCE.
 */
package app.ui.actions;

import app.model.Album;

import java.util.Comparator;
import java.util.Objects;

/**
 * Orders albums by year, highest first.
 */
public final class PopularityComparator implements Comparator<Album> {

    public static final PopularityComparator INSTANCE = new PopularityComparator();

    @Override
    public int compare(Album o1, Album o2) {
        // Equal years, or two null years, compare as 0.
        if (Objects.equals(o1.getYear(), o2.getYear())) {
            return 0;
        }
        // Example: years 2020 and 2018 give -1, so the 2020 album sorts first.
        if (o2.getYear().intValue() < o1.getYear().intValue()) {
            return -1;
        }
        return 1;
    }
}
