/*
 * Interface for a cursor that returns unit stats through nextEvents and moves on with advance.
 */
package game.world;

import java.util.List;

import stats.UnitStats;

public interface Cursor {
    int getPosition ();

    List<UnitStats> nextEvents (final UpdateReceiver receiver);

    void advance ();

    int getIndex ();

    void setFlag (boolean flag);

    void store (UnitStats stats);
}
