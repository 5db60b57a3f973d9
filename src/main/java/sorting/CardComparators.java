package sorting;

import java.util.Comparator;

import game.Unit;

/**
 * Orders of cards for lists.
 */
public class CardComparators {
    /**
     * Ascending by title (the card's level), then by the card's code, the order stashes keep.
     */
    public static final Comparator<Unit> cardOrder = (a, b) -> {
        int result = Integer.compare(a.getTitle(), b.getTitle());
        if (result == 0) {
            result = Integer.compare(a.getClassDef().getCount(), b.getClassDef().getCount());
        }
        return result;
    };
}
