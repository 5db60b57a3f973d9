/*
 * Hidden Fortune-size quest with a goal of 1 that supplies only its texts and registers no
 * listeners.
 */
package achievement;

public strictfp class DefeatNaglfarAchievement extends Quest {
    public DefeatNaglfarAchievement() {
        super(QuestSize.Fortune, 1);
    }

    public String getFlavorText() {
        return "Defeat Naglfar";
    }

    public boolean isHidden() {
        return true;
    }

    public String getDescription() {
        return "You prevented Rag nar Rog!";
    }
}
