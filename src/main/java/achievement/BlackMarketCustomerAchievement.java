/*
 * Hidden huge quest with a goal of 1 that only supplies texts and flags and registers no listeners
 * itself.
 */
package achievement;

public strictfp class BlackMarketCustomerAchievement extends Quest {
    public BlackMarketCustomerAchievement() {
        super(QuestSize.Huge, 1);
    }

    public String getFlavorText() {
        return "Black Market Customer";
    }

    public boolean isHidden() {
        return true;
    }

    /**
     * Returning false marks this quest as one that cannot fail.
     */
    public boolean isFailable() {
        return false;
    }

    public String getDescription() {
        return "A pleasure, friend. Come again!";
    }
}
