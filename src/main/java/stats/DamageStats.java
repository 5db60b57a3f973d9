package stats;

import net.ixvevel.Update;

/**
 * Update subclass that carries only a damage value.
 */
public class DamageStats extends Update {
    public int damage;
}
