/*
 * Hidden medium quest with a goal of 1 about giving a unique card; the class registers no
 * listeners itself.
 */
package achievement;

public strictfp class BestFriendAchievement extends Quest {
    public BestFriendAchievement() {
        super(QuestSize.Medium, 1);
    }

    public String getFlavorText() {
        return "Best Friend Support";
    }

    public boolean isHidden() {
        return true;
    }

    public String getDescription() {
        return "Give a unique card to another player.";
    }
}
