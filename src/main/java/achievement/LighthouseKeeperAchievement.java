/*
 * Hidden Fortune-size quest with a goal of 1 whose description names Beacon through combat.nameOf;
 * level 300 appears only in the text.
 */
package achievement;

import app.content.Monster;

public strictfp class LighthouseKeeperAchievement extends Quest {
    public LighthouseKeeperAchievement() {
        super(QuestSize.Fortune, 1);
    }

    public String getFlavorText() {
        return "Lighthouse Keeper";
    }

    public boolean isHidden() {
        return true;
    }

    public String getDescription() {
        return "Let " + combat.nameOf(Monster.Beacon) + " reach level 300.";
    }
}
