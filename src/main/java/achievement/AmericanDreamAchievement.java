/*
 * Quest with a goal of 1,000,000 that counts gained experience, fed by the wizard's experience
 * tracker between setOwner and onRemove.
 */
package achievement;

import app.events.Entity;
import wizard.Wizard;

public class AmericanDreamAchievement extends Quest implements Entity {
    public AmericanDreamAchievement() {
        super(QuestSize.Big, 1000000);
    }

    @Override
    public void onExperienceChanged(Wizard wizard, long prevXp, long newXp) {
        // Adds the difference cast to int; for example, prev 500 and new 750 add 250.
        addProgress((int) (newXp - prevXp));
    }

    @Override
    public String getFlavorText() {
        return "American Dream";
    }

    @Override
    public String getDescription() {
        // The goal is formatted through combat using the quest's target type.
        return "Collect " + combat.format(goal, getTargetType()) + "!";
    }

    @Override
    protected void setOwner(Wizard wizard) {
        super.setOwner(wizard);
        wizard.experienceTracker.add(this);
    }

    @Override
    protected void onRemove(Wizard wizard) {
        wizard.experienceTracker.remove(this);
        super.onRemove(wizard);
    }
}
