/*
 * Hidden big quest with a goal of 1 that supplies only its texts and registers no listeners.
 */
package achievement;

public strictfp class NaglfarAttemptAchievement extends Quest {
    public NaglfarAttemptAchievement() {
        super(QuestSize.Big, 1);
    }

    public String getFlavorText() {
        return "At least you tried";
    }

    public boolean isHidden() {
        return true;
    }

    public String getDescription() {
        return "Even gods failed to destroy Naglfar.";
    }
}
