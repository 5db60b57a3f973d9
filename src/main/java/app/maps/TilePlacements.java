package app.maps;

import util.Matcher;

/**
 * The tiles flying and walking creeps may cross.
 */
public final class TilePlacements {
    public static final Matcher<TilePlacement> airPlacements = p -> p.spec.flying;

    public static final Matcher<TilePlacement> groundPlacements = p -> p.spec.walkable;

    private TilePlacements() {
    }
}
