/*
 * This auto-cast stacking ability adds itself to its Adventurer's slotListeners on attach and
 * removes itself on removal. While attached, each slot event updates typeCounts, and
 * GameContext.version decides which update rule applies. Subclasses implement onCountChanged to
 * receive the tracked types currently present with the before and after totals. countTracked
 * returns that same total.
 */
package app.items;

import app.content.Adventurer;
import app.events.EventListener;
import game.GameContext;
import game.ability.StackingAbility;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Set;

/**
 * Tracks equipped items whose AchievementId is in trackedTypes. It calls onCountChanged only when the
 * number of distinct tracked types changes.
 */
public abstract  class SetCountEffect extends StackingAbility<Adventurer> implements EventListener {

    private final EnumSet<AchievementId> trackedTypes;
    /**
     * The keys are the tracked types currently equipped, and the map's size is the distinct count.
     * The values count items per type only from version 18 on; before that they are always 1.
     */
    private final EnumMap<AchievementId, Integer> typeCounts = new EnumMap<>(AchievementId.class);

    public SetCountEffect(EnumSet<AchievementId> trackedTypes) {

        this.trackedTypes = trackedTypes;
    }

    @Override
    protected strictfp void onRemove(Adventurer unit) {
        unit.slotListeners.remove(this);
        super.onRemove(unit);
    }

    @Override
    protected strictfp void onStacksChanged() {

    }

    @Override
    public strictfp void onEvent(Adventurer unit, int equipmentId, BaseItem previousItem, BaseItem newItem, boolean cancelled) {
        // This snapshot is compared with the size after the update to decide whether to notify.
        int beforeCount = typeCounts.size();
        int patchVersion = GameContext.get().version;

        // From version 18 on, each item is counted, so with two items of type A equipped,
        // unequipping one leaves A at 1, the size unchanged, and no callback.
        if (patchVersion >= 18) {
            // count every equipped item of a tracked type
            if (previousItem != null) {
                AchievementId type = previousItem.getClassDef();
                if (trackedTypes.contains(type)) {
                    Integer count = typeCounts.get(type);
                    if (count != null) {
                        // A count of 1 or less removes the key so that the size reflects only
                        // types still present. A type absent from the map is ignored, so an
                        // unmatched removal cannot make a count negative.
                        if (count <= 1) typeCounts.remove(type);
                        else typeCounts.put(type, count - 1);
                    }
                }
            }
            if (newItem != null) {
                AchievementId type = newItem.getClassDef();
                if (trackedTypes.contains(type))
                    typeCounts.merge(type, 1, Integer::sum);
            }
        } else if (GameContext.get().version >= 13) {
            // track presence only, removing before adding
            if (previousItem != null) {
                AchievementId type = previousItem.getClassDef();
                if (trackedTypes.contains(type))
                    typeCounts.remove(type);
            }
            if (newItem != null) {
                AchievementId type = newItem.getClassDef();
                if (trackedTypes.contains(type))
                    typeCounts.put(type, 1);
            }
        } else {
            // Before version 13 the add comes first and the remove second, so replacing A with A
            // ends with A absent. The size goes from 1 to 0 and the callback fires.
            if (newItem != null) {
                AchievementId type = newItem.getClassDef();
                if (trackedTypes.contains(type))
                    typeCounts.put(type, 1);
            }
            if (previousItem != null) {
                AchievementId type = previousItem.getClassDef();
                if (trackedTypes.contains(type))
                    typeCounts.remove(type);
            }
        }

        int afterCount = typeCounts.size();
        if (beforeCount != afterCount)
            onCountChanged(typeCounts.keySet(), beforeCount, afterCount);
    }

    @Override
    protected strictfp void setOwner(Adventurer unit) {
        super.setOwner(unit);
        unit.slotListeners.add(this);
    }


    @Override
    public strictfp boolean isAutoCast() {
        return true;
    }

    protected abstract void onCountChanged(Set<AchievementId> types, int beforeCount, int afterCount);

    protected strictfp int countTracked() {
        // The number of distinct tracked types currently present.
        return typeCounts.size();
    }

}
