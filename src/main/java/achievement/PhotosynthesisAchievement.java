/*
 * Regional quest over the Nature and Light armor weights, passed to RegionalQuest as an EnumSet.
 */
package achievement;

import java.util.EnumSet;

import game.ArmorWeight;

public strictfp class PhotosynthesisAchievement extends RegionalQuest {
    public PhotosynthesisAchievement() {
        super(EnumSet.of(ArmorWeight.Nature, ArmorWeight.Light));
    }

    public String getFlavorText() {
        return "Photosynthesis";
    }
}
