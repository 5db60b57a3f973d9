/*
 * Regional quest over the Darkness and Light armor weights, passed to RegionalQuest as an EnumSet.
 */
package achievement;

import java.util.EnumSet;

import game.ArmorWeight;

public strictfp class GrayWorldAchievement extends RegionalQuest {
    public GrayWorldAchievement() {
        super(EnumSet.of(ArmorWeight.Darkness, ArmorWeight.Light));
    }

    public String getFlavorText() {
        return "Gray World";
    }
}
