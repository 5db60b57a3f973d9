/*
 * Hidden small quest with a goal of 1 that adds one progress when a transmute batch reports
 * exactly four uniques. On owner assignment it grants four TransmuteStack items without
 * notification and registers with the wizard's fatigue tracker, which it leaves again in onRemove.
 */
package achievement;

import java.util.Collection;

import app.events.FatigueListener;
import app.items.AchievementId;
import game.Rarity;
import game.UnitHolder;
import wizard.Wizard;

public class AboutTimeAchievement extends Quest implements FatigueListener {
    public AboutTimeAchievement() {
        super(QuestSize.Small, 1);
    }

    /**
     * Single transmutes are ignored, so only batch callbacks can add progress.
     */
    @Override
    public void onTransmute(Rarity prevRarity, UnitHolder unit, boolean purify) {

    }

    @Override
    public String getFlavorText() {
        return "About time!";
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    protected void setOwner(Wizard wizard) {
        super.setOwner(wizard);
        // Four copies mean four separate addSilently calls, one per item.
        wizard.items.addSilently(AchievementId.TransmuteStack);
        wizard.items.addSilently(AchievementId.TransmuteStack);
        wizard.items.addSilently(AchievementId.TransmuteStack);
        wizard.items.addSilently(AchievementId.TransmuteStack);
        wizard.fatigueTracker.add(this);
    }

    @Override
    protected void onRemove(Wizard wizard) {
        wizard.fatigueTracker.remove(this);
        super.onRemove(wizard);
    }

    @Override
    public void onTransmuteBatch(Rarity prevRarity, Collection<UnitHolder> newUnits, int uniques) {
        // Only exactly 4 counts: a batch with 3 or 5 uniques adds nothing, and each batch with 4
        // adds 1.
        if (uniques == 4) {
            addProgress(1);
        }
    }

    @Override
    public String getDescription() {
        return "No longer swipe until\nyour fingers bleed.";
    }

    @Override
    public boolean isHidden() {
        return true;
    }
}
