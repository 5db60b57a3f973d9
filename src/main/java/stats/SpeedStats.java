package stats;

import net.ixvevel.Update;

/**
 * Update subclass that carries only an integer speed value.
 */
public strictfp class SpeedStats extends Update {
    public int speed;
}
