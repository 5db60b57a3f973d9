package frames;

import java.util.ArrayList;
import java.util.List;

import stats.UnitStats;

/**
 * One recorded tick: its number, the state hash the game had at that tick before the tick's
 * components ran, and one unit of components per player. A progress frame has no units.
 */
public strictfp class Frame {
    public FrameUnit[] units;
    public int current;
    public int total;

    public boolean isValid() {
        return current >= 0;
    }

    /**
     * The units as the players' updates of this tick; player ids are 1-based.
     */
    public List<UnitStats> getStats() {
        List<UnitStats> stats = new ArrayList<>();
        if (units != null) {
            for (int i = 0; i < units.length; i++) {
                UnitStats unit = new UnitStats();
                unit.health = i + 1;
                unit.mana = current;
                if (units[i] != null) {
                    unit.items = units[i].items;
                }
                stats.add(unit);
            }
        }
        return stats;
    }
}
