/*
 * Medium quest with a goal of 200 whose description names Balu through combat.nameOf and shows the
 * goal.
 */
package achievement;

import app.content.Monster;

public strictfp class FluffyAchievement extends Quest {
    public FluffyAchievement() {
        super(QuestSize.Medium, 200);
    }

    public String getFlavorText() {
        return "It's so fluffy!!!";
    }

    public String getDescription() {
        return "Let " + combat.nameOf(Monster.Balu) + " be cuddled " + getGoal() + " times.";
    }
}
