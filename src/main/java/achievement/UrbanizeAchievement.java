package achievement;

import java.util.EnumSet;

import game.ArmorWeight;

public strictfp class UrbanizeAchievement extends RegionalQuest {
    public UrbanizeAchievement() {
        // A single-value set, because the constructor takes a set.
        super(EnumSet.of(ArmorWeight.Metropolis));
    }

    public String getFlavorText() {
        return "Urbanize!";
    }
}
