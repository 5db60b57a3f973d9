/*
 * Crit chance upgrade carried by Monster Teeth, whose first value depends on the running game
 * version.
 */
package app.items;

import game.GameContext;
import game.ability.CritChanceUpgrade;

public strictfp class CriticalBite extends CritChanceUpgrade {

    public CriticalBite() {
        // Reads the global context each time one is constructed: version 21 or later gives 0.2,
        // anything earlier gives 0.15.
        super(
            GameContext.get().version >= 21 ? 0.2f : 0.15f,
            0f
        );
    }

    @Override
    public String getFlavorText() { return "Critical Bite"; }
}
