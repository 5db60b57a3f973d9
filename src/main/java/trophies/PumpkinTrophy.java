/*
 * Calls add2 on the wizard's items with AchievementId.Pumpkin four times on attach, then listens
 * on the wizard's fatigue tracker. It completes on a batch transmute that yields a non-empty
 * pumpkin collection, or on a single transmute with a non-null holder. Rarity, boosts and the noob
 * flag are ignored.
 */
package trophies;

import java.util.Collection;

import app.events.FatigueListener;
import app.items.AchievementId;
import game.Rarity;
import game.UnitHolder;
import wizard.Wizard;

public strictfp class PumpkinTrophy extends Trophy implements FatigueListener {
    @Override
    public void detach(Wizard wizard) {
        wizard.fatigueTracker.remove(this);
        super.detach(wizard);
    }

    @Override
    public void attach(Wizard wizard) {
        super.attach(wizard);
        wizard.items.add2(AchievementId.Pumpkin, true);
        wizard.items.add2(AchievementId.Pumpkin, true);
        wizard.items.add2(AchievementId.Pumpkin, true);
        wizard.items.add2(AchievementId.Pumpkin, true);
        wizard.fatigueTracker.add(this);
    }

    @Override
    public void onTransmuteBatch(Rarity rarity, Collection<UnitHolder> fullPumpkins, int fullBoosts) {
        // A null collection and an empty collection both leave the trophy incomplete.
        if (fullPumpkins != null && !fullPumpkins.isEmpty()) {
            complete();
        }
    }

    @Override
    public void onTransmute(Rarity rarity, UnitHolder halfPumpkins, boolean isNoob) {
        if (halfPumpkins != null) {
            complete();
        }
    }
}
