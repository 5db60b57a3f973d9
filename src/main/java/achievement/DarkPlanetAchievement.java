/*
 * Regional quest over the Darkness and Nature armor weights, passed to RegionalQuest as an
 * EnumSet.
 */
package achievement;

import java.util.EnumSet;

import game.ArmorWeight;

public strictfp class DarkPlanetAchievement extends RegionalQuest {
    public DarkPlanetAchievement() {
        super(EnumSet.of(ArmorWeight.Darkness, ArmorWeight.Nature));
    }

    public String getFlavorText() {
        return "Dark Planet";
    }
}
