/*
 * Regional quest over the Darkness armor weight alone, passed to RegionalQuest.
 */
package achievement;

import java.util.EnumSet;

import game.ArmorWeight;

public strictfp class EmbraceDarkAchievement extends RegionalQuest {
    public EmbraceDarkAchievement() {
        super(EnumSet.of(ArmorWeight.Darkness));
    }

    public String getFlavorText() {
        return "Embrace the Dark";
    }
}
