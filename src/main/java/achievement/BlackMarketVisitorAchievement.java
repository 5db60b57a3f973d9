/*
 * Hidden small quest with a goal of 1 that cannot fail; it only supplies texts and flags.
 */
package achievement;

public strictfp class BlackMarketVisitorAchievement extends Quest {
    public BlackMarketVisitorAchievement() {
        super(QuestSize.Small, 1);
    }

    public String getFlavorText() {
        return "Black Market Visitor";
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
        return "Hey! You found the black market!";
    }
}
