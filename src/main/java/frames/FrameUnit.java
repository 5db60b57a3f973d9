package frames;

import java.util.List;

import game.entities.Component;
import stats.UnitStats;

/**
 * The components one player sent for a frame.
 */
public strictfp class FrameUnit {
    public List<Component> items;

    public static FrameUnit from(UnitStats stats) {
        FrameUnit unit = new FrameUnit();
        unit.items = stats.items;
        return unit;
    }
}
