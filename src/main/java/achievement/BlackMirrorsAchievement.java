/*
 * Regional quest over the Darkness and Metropolis armor weights, passed to RegionalQuest as an
 * EnumSet.
 */
package achievement;

import java.util.EnumSet;

import game.ArmorWeight;

public strictfp class BlackMirrorsAchievement extends RegionalQuest {
    public BlackMirrorsAchievement() {
        super(EnumSet.of(ArmorWeight.Darkness, ArmorWeight.Metropolis));
    }

    public String getFlavorText() {
        return "Black Mirrors";
    }
}
