/*
 * Regional quest over the Metropolis and Light armor weights, passed to RegionalQuest as an
 * EnumSet.
 */
package achievement;

import java.util.EnumSet;

import game.ArmorWeight;

public strictfp class DontBeEvilAchievement extends RegionalQuest {
    public DontBeEvilAchievement() {
        super(EnumSet.of(ArmorWeight.Metropolis, ArmorWeight.Light));
    }

    public String getFlavorText() {
        return "Don't be evil";
    }
}
