/*
 * Medium quest with a goal of 5 whose description shows the goal as a strike count.
 */
package achievement;

public strictfp class StrikeMachineAchievement extends Quest {
    public StrikeMachineAchievement() {
        super(QuestSize.Medium, 5);
    }

    public String getFlavorText() {
        return "Strike Machine";
    }

    public String getDescription() {
        return "Play bowling and roll " + getGoal() + " strikes!";
    }
}
