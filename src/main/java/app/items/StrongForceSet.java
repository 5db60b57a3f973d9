/*
 * Set bonus that adds one inventory slot while exactly two set items are held.
 */
package app.items;

import java.util.EnumSet;
import java.util.Set;

public class StrongForceSet extends SetCountEffect {
    @Override
    protected void onCountChanged(Set<AchievementId> ids, int oldCount, int newCount) {
        // Crossing into two adds the slot, leaving two removes it; a change from 1 to 2 gives +1,
        // and 2 to 3 gives -1.
        if (newCount == 2) {
            getOwner().adjustSlotCount(1);
        }
        if (oldCount == 2) {
            getOwner().adjustSlotCount(-1);
        }
    }

    public StrongForceSet() {
        // Both Lightblade Academy items count toward the set.
        super(EnumSet.of(AchievementId.LightbladeAcademyDrone, AchievementId.LightbladeAcademySword));
    }

    @Override
    public String getFlavorText() {
        return "A Strong Force";
    }

    @Override
    public String getDescription() {
        return "+1 inventory slot. (2 set items)";
    }
}
