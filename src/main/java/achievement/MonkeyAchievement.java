/*
 * Medium quest with a goal of 200 whose description names Muli through combat.nameOf and shows the
 * goal.
 */
package achievement;

import app.content.Monster;

public strictfp class MonkeyAchievement extends Quest {
    public MonkeyAchievement() {
        super(QuestSize.Medium, 200);
    }

    public String getFlavorText() {
        return "Monkey Mania!";
    }

    public String getDescription() {
        return "Let " + combat.nameOf(Monster.Muli) + " have " + getGoal() + " hangovers.";
    }
}
