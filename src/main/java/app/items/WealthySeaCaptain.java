/*
 * Set effect over the two Eldritch Marsh achievement ids, carried by both Obed Marsh items. It
 * changes the owner's slot count by one when the carried count reaches or leaves two.
 */
package app.items;

import java.util.EnumSet;
import java.util.Set;

public strictfp class WealthySeaCaptain extends SetCountEffect {

    // One extra slot while both set items are carried.
    @Override
    protected void onCountChanged(Set<AchievementId> ids, int oldCount, int newCount) {
        // Both checks run: 1→2 adds a slot, 2→1 removes it, and 2→2 adds then removes for a net of
        // zero.
        if (newCount == 2) getOwner().adjustSlotCount(1);
        if (oldCount == 2) getOwner().adjustSlotCount(-1);
    }

    public WealthySeaCaptain() {
        super(EnumSet.of(AchievementId.EldritchMarshNecklace, AchievementId.EldritchMarshRifle));
    }

    @Override
    public String getFlavorText() { return "Wealthy Sea Captain"; }

    @Override
    public String getDescription() { return "+1 inventory slot. (2 set items)"; }
}
