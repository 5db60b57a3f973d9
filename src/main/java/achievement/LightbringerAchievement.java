/*
 * Regional quest over the Light armor weight alone, passed to RegionalQuest.
 */
package achievement;

import java.util.EnumSet;

import game.ArmorWeight;

public strictfp class LightbringerAchievement extends RegionalQuest {
    public LightbringerAchievement() {
        super(EnumSet.of(ArmorWeight.Light));
    }

    public String getFlavorText() {
        return "Lightbringer";
    }
}
