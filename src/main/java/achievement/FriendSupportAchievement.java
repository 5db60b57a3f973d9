/*
 * Hidden small quest with a goal of 1 about giving a card; the class registers no listeners
 * itself.
 */
package achievement;

public strictfp class FriendSupportAchievement extends Quest {
    public FriendSupportAchievement() {
        super(QuestSize.Small, 1);
    }

    public String getFlavorText() {
        return "Friend Support";
    }

    public boolean isHidden() {
        return true;
    }

    public String getDescription() {
        return "Give a card to another player.";
    }
}
