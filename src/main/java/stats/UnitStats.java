package stats;

import java.util.Collections;
import java.util.List;

import game.entities.Component;

import net.ixvevel.Update;

public strictfp class UnitStats extends Update {
    public int health;
    public int mana;
    public int experience;
    /**
     * Starts as the shared immutable empty list, so adding to it throws until the field is
     * reassigned.
     */
    public List<Component> items = Collections.emptyList();
}
