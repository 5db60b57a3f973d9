/*
 * Hidden, inactive small quest with a goal of 1 that adds progress for transmuted units whose
 * leader is a Hero. The single and batch transmute callbacks both send each unit through
 * checkDust. setOwner silently grants two TransmuteUniques items and registers with the fatigue
 * tracker, and onRemove unregisters before the base cleanup.
 */
package achievement;

import java.util.Collection;

import app.events.FatigueListener;
import app.items.AchievementId;
import game.Rarity;
import game.UnitHolder;
import hero.Hero;
import wizard.Wizard;

public class DustAchievement extends Quest implements FatigueListener {
    public DustAchievement() {
        super(QuestSize.Small, 1);
    }

    @Override
    public void onTransmute(Rarity prevRarity, UnitHolder unit, boolean purify) {
        checkDust(unit);
    }

    /**
     * Both callbacks share this check, and each qualifying unit adds 1, so a batch holding three
     * Hero-led units adds 3.
     */
    private void checkDust(UnitHolder unit) {
        // Null units are skipped; only units led by a potion (card dust) count.
        if (unit != null && unit.getLeader() instanceof Hero) {
            addProgress(1);
        }
    }

    @Override
    public void onTransmuteBatch(Rarity prevRarity, Collection<UnitHolder> newUnits, int uniques) {
        // A null batch adds nothing, and null entries inside a batch are skipped by checkDust.
        if (newUnits != null) {
            for (UnitHolder unit : newUnits) {
                checkDust(unit);
            }
        }
    }

    @Override
    public String getFlavorText() {
        return "Dust, everywhere!";
    }

    @Override
    public String getDescription() {
        return "You just created your first\nCard Dust.";
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    protected void setOwner(Wizard wizard) {
        super.setOwner(wizard);
        // Two copies mean two separate addSilently calls.
        wizard.items.addSilently(AchievementId.TransmuteUniques);
        wizard.items.addSilently(AchievementId.TransmuteUniques);
        wizard.fatigueTracker.add(this);
    }

    @Override
    protected void onRemove(Wizard wizard) {
        wizard.fatigueTracker.remove(this);
        super.onRemove(wizard);
    }

    @Override
    public boolean isHidden() {
        return true;
    }
}
