/*
 * Hidden Fortune-size quest with a goal of 1 that supplies only its texts and registers no
 * listeners.
 */
package achievement;

public strictfp class PerfectGameAchievement extends Quest {
    public PerfectGameAchievement() {
        super(QuestSize.Fortune, 1);
    }

    public String getFlavorText() {
        return "Perfect game";
    }

    public boolean isHidden() {
        return true;
    }

    public String getDescription() {
        return "Good lord! You just bowled a perfect game!";
    }
}
