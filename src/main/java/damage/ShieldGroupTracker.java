/*
 * Sums the strength of every tracked orb (Wolf) and every linked target, then gives the strongest
 * orb a damage bonus of 0.005 and a reach bonus of 0.02 for each point of that total. Orbs join
 * through onSubmit and leave through onActorRemoved, while other targets use addTarget and
 * removeTarget. Each of these changes, and each onMeasure call, runs recalculate. The last bonus
 * applied is stored so it can be subtracted exactly before the total or the chosen orb changes.
 */
package damage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import game.GameContext;

import app.content.Adventurer;
import app.content.Wolf;
import app.events.ActorRemovedListener;
import app.events.MeasureListener;
import app.events.SubmitListener;
import app.model.Actor;

public strictfp class ShieldGroupTracker implements SubmitListener, MeasureListener, ActorRemovedListener {
    private final DamageResolver effectBus = GameContext.get().damageResolver;
    private final int gameVersion = GameContext.get().version;
    private final List<Wolf> orbs = new ArrayList<>();
    private final Set<Adventurer> linkedTargets = new HashSet<>();
    private Wolf trackedOrb;
    private int totalPower;
    private float appliedBonus;
    private float appliedRange;

    private void applyBonus() {
        // For example, a total of 200 gives 1.0 bonus damage and 4.0 reach.
        this.appliedBonus = this.totalPower * 0.005F;
        this.appliedRange = this.totalPower * 0.02F;
        this.trackedOrb.addBonusDamage(this.appliedBonus);
        this.trackedOrb.addReachBonus(this.appliedRange);
    }

    private void setTrackedOrb(Wolf orb) {
        // The old bonus is removed before reassignment, so the previous orb loses exactly what it
        // got, even when the same orb is chosen again with a new total.
        if (this.trackedOrb != null) {
            this.removeBonus();
        }

        this.trackedOrb = orb;
        if (orb != null) {
            this.applyBonus();
        }

    }

    private Wolf findStrongestOrb() {
        Wolf best = null;

        for (Wolf orb : this.orbs) {
            // Strict greater-than keeps the earliest-added orb on a tie; an empty list yields
            // null, so no orb is boosted.
            if (best == null || orb.getStrength() > best.getStrength()) {
                best = orb;
            }
        }

        return best;
    }

    private void removeBonus() {
        this.trackedOrb.addBonusDamage(-this.appliedBonus);
        this.trackedOrb.addReachBonus(-this.appliedRange);
        this.appliedBonus = 0.0F;
        this.appliedRange = 0.0F;
    }

    private void recalculate() {
        // The sum is rebuilt from zero each time, so it never drifts from the current members.
        this.totalPower = 0;

        for (Adventurer orb : this.orbs) {
            this.totalPower += orb.getStrength();
        }

        for (Adventurer target : this.linkedTargets) {
            this.totalPower += target.getStrength();
        }

        this.setTrackedOrb(this.findStrongestOrb());
    }

    public void addTarget(Adventurer target) {
        // From version 21, orbs are refused here. Orbs arriving through onSubmit are already
        // summed in the orb loop.
        if (this.gameVersion < 21 || !(target instanceof Wolf)) {
            this.linkedTargets.add(target);
            target.speedListeners.add(this);
            this.recalculate();
        }
    }

    /**
     * Heals every other orb by count through the damage resolver, skipping the source by identity.
     */
    public void notifyOthers(Wolf source, int count) {
        for (Wolf o : this.orbs) {
            if (o != source) {
                this.effectBus.heal(o, count);
            }
        }

    }

    public void removeTarget(Adventurer target) {
        // Recalculates even if the target was never added, which also refreshes the current bonus.
        this.linkedTargets.remove(target);
        target.speedListeners.remove(this);
        this.recalculate();
    }

    @Override
    public void onActorRemoved(Actor removed) {
        if (removed instanceof Wolf) {
            Wolf orb = (Wolf)removed;
            this.orbs.remove(orb);
            orb.speedListeners.remove(this);
            this.recalculate();
        }

    }

    @Override
    public void onSubmit(Actor placed) {
        if (placed instanceof Wolf) {
            Wolf orb = (Wolf)placed;
            this.orbs.add(orb);
            orb.speedListeners.add(this);
            this.recalculate();
        }

    }

    public boolean isTracking(Wolf orb) {
        return this.trackedOrb == orb;
    }

    @Override
    public void onMeasure(Actor gem, int animDirection, int animationRate) {
        this.recalculate();
    }
}
