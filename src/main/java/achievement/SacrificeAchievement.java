/*
 * Abstract hidden huge quest in which each subclass picks a Monster, and that monster's name fills
 * both the flavor text and the description.
 */
package achievement;

import app.content.Monster;

public abstract strictfp class SacrificeAchievement extends Quest {
    /**
     * Read in each constructor, so changing this public static only affects quests created
     * afterwards.
     */
    public static int defaultCost = 40;

    protected abstract Monster getMonster();

    public SacrificeAchievement() {
        super(QuestSize.Huge, defaultCost);
    }

    @Override
    public String getFlavorText() {
        return "Sacrifice for " + combat.nameOf(getMonster());
    }

    @Override
    public String getDescription() {
        return "Slay " + goal + " challenges in the name of " + combat.nameOf(getMonster());
    }

    @Override
    public boolean isHidden() {
        return true;
    }
}
