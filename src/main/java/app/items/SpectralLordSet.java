package app.items;

import app.content.Adventurer;
import java.util.EnumSet;
import java.util.Set;

/**
 * A set effect over the SpectralDaggers and SpectralCape achievements. When the tracked count
 * reaches 2, it raises the cap of the owner's FocusStackRelic to 7. When the count leaves 2, it
 * restores the cap to 4.
 */
public strictfp class SpectralLordSet extends SetCountEffect {

    public SpectralLordSet() {
        super(EnumSet.of(
                AchievementId.SpectralDaggers,
                AchievementId.SpectralCape));
    }

    @Override
    protected void onCountChanged(Set<AchievementId> set, int oldCount, int newCount) {

        // With two set members, a count of 2 is the full set. Moving from 1 to 2 raises the cap,
        // and moving from 2 to 1 lowers it again.
        if(newCount == 2) {
            (((Adventurer)getOwner()).findAbility(FocusStackRelic.class)).setMaxStacks(7);
        }

        if(oldCount == 2) {

            FocusStackRelic stack = ((Adventurer)getOwner()).findAbility(FocusStackRelic.class);

            if(stack != null) {
                stack.setMaxStacks(4);
            }
        }
    }

    @Override
    public String getFlavorText() {
        return "Spectral Lord";
    }

    @Override
    public String getDescription() {
        return "+3 stacks for daggers (2 set items)";
    }
}
